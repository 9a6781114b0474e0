package app.core;

import android.app.Activity;

/**
 * Activity call that API 16 adds.
 */
class ActivityHelperJellyBean {

    static void finishAffinity(Activity activity) {
        activity.finishAffinity();
    }
}
