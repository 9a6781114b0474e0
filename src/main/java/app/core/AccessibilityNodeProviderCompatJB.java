/*
 * Declares a Bridge that uses Object in place of platform node types, and newProvider wraps one in
 * AccessibilityNodeProviderBridge, returned as Object.
 */
package app.core;

import android.os.Bundle;

import java.util.List;

class AccessibilityNodeProviderCompatJB {
    interface Bridge {
        Object createAccessibilityNodeInfo (int virtualViewId);

        List<Object> findAccessibilityNodeInfosByText(String text, int virtualViewId);

        boolean performAction (int virtualViewId, int action, Bundle arguments);
    }

    public static Object newProvider(Bridge bridge) {
        return new AccessibilityNodeProviderBridge(bridge);
    }
}
