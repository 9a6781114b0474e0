package app.core;

import android.os.Bundle;

import java.util.List;

class AccessibilityNodeProviderCompatJB {
    /**
     * Uses Object instead of platform accessibility types, so implementers need not reference
     * those classes.
     */
    interface Bridge {
        Object createAccessibilityNodeInfo (int i);

        List<Object> findAccessibilityNodeInfosByText(String str, int i);

        boolean performAction (int i, int j, Bundle bundle);
    }

    public static Object newProvider(Bridge bridge) {
        return new AccessibilityNodeProviderBridge(bridge);
    }
}
