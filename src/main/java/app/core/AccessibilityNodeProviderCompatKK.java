package app.core;

import android.os.Bundle;

import java.util.List;

/**
 * KitKat side of the accessibility node provider: the calls it hands to its bridge.
 */
class AccessibilityNodeProviderCompatKK {

    /**
     * Node provider calls with nodes typed as the platform object.
     */
    interface Bridge {
        boolean performAction(int virtualViewId, int action, Bundle arguments);

        List<Object> findItemsByText(String text, int virtualViewId);

        Object getItem(int virtualViewId);

        Object getItemByIndex(int index);
    }
}
