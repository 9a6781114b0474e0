package app.core;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * Casts whatever the bridge returns: createAccessibilityNodeInfo must yield AccessibilityNodeInfo
 * or null.
 */
final class AccessibilityNodeProviderBridge
        extends AccessibilityNodeProvider {
    final AccessibilityNodeProviderCompatJB.Bridge bridge;

    AccessibilityNodeProviderBridge(AccessibilityNodeProviderCompatJB.Bridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        return (AccessibilityNodeInfo) bridge.createAccessibilityNodeInfo(i);
    }

    @Override
    public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String s, int i) {
        // Unchecked cast; a wrong element type only fails later, when a caller reads that element.
        return (List<AccessibilityNodeInfo>) (List) bridge.findAccessibilityNodeInfosByText(s, i);
    }

    @Override
    public final boolean performAction(int i, int j, Bundle bundle) {
        return bridge.performAction(i, j, bundle);
    }
}
