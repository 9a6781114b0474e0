/*
 * Platform accessibility node provider that forwards node creation, text search and actions to an
 * Object-typed Bridge, then casts the results back to platform types.
 */
package app.core;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

final class AccessibilityNodeProviderBridge
        extends AccessibilityNodeProvider {
    final AccessibilityNodeProviderCompatJB.Bridge bridge;

    AccessibilityNodeProviderBridge(AccessibilityNodeProviderCompatJB.Bridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        return (AccessibilityNodeInfo) bridge.createAccessibilityNodeInfo(virtualViewId);
    }

    @Override
    public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        // The raw List cast is unchecked: elements are not verified here, so a
        // non-AccessibilityNodeInfo element fails only when a caller reads it.
        return (List<AccessibilityNodeInfo>) (List) bridge.findAccessibilityNodeInfosByText(text, virtualViewId);
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return bridge.performAction(virtualViewId, action, arguments);
    }
}
