/*
 * Adapts a compat accessibility callback interface to the platform View.AccessibilityDelegate API
 * and exposes delegates only as Object. createDelegateBridge wraps an AccessibilityDelegateBridge
 * in a DelegateBridgeAdapter. The static helpers take such an Object back, cast it to
 * View.AccessibilityDelegate and forward the call with the host view.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

class AccessibilityDelegateCompatJB {

    /**
     * Callbacks the adapter forwards to; the node info and the node provider are passed as Object.
     */
    public interface AccessibilityDelegateBridge {
		Object getAccessibilityNodeProvider(View host);
        boolean performAccessibilityAction(View host, int action, Bundle args);
        boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event);
        void sendAccessibilityEventType(View host, int eventType);
        void sendAccessibilityEvent(View host, AccessibilityEvent event);
        void onInitializeAccessibilityEvent(View host, AccessibilityEvent event);
        void onPopulateAccessibilityEvent(View host, AccessibilityEvent event);
        void setAccessibilityNodeInfo(View host, Object info);
        boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event);
    }

    public static Object createDelegateBridge(final AccessibilityDelegateBridge delegateCompat) {
        return new DelegateBridgeAdapter(delegateCompat);
    }

    /**
     * The delegate must be a View.AccessibilityDelegate or the cast throws ClassCastException;
     * performAccessibilityAction has the same precondition.
     */
    public static Object getAccessibilityNodeProvider(Object delegate, View host) {
        return ((View.AccessibilityDelegate) delegate).getAccessibilityNodeProvider(host);
    }

    public static boolean performAccessibilityAction(Object delegate,
                                                      View host, int action, Bundle args) {
        return ((View.AccessibilityDelegate) delegate).performAccessibilityAction(host, action, args);
    }
}
