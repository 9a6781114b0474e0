package app.core;

import android.view.View;

/**
 * Platform accessibility delegate made for a delegate bridge.
 */
class DelegateBridgeAdapter extends View.AccessibilityDelegate {

    DelegateBridgeAdapter(AccessibilityDelegateCompatJB.AccessibilityDelegateBridge bridge) {
    }
}
