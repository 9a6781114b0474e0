package app.core;

import android.view.ViewConfiguration;

/**
 * ViewConfiguration call that API 14 adds.
 */
class ViewConfigurationApi14Helper {

    static boolean hasPermanentMenuKey(ViewConfiguration config) {
        return config.hasPermanentMenuKey();
    }
}
