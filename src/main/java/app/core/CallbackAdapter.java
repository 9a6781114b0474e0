/*
 * Adapts a NodeProviderCompat to the Object-typed KitKat bridge interface: each call is forwarded
 * to the delegate, and any NodeInfoCompat result is unwrapped to the object it wraps. A null node
 * from the delegate becomes a null result rather than an exception.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

class CallbackAdapter
        implements AccessibilityNodeProviderCompatKK.Bridge {
    final NodeProviderCompat delegate;
    final NodeProviderCompat.KitKatImpl listener;

    CallbackAdapter(NodeProviderCompat.KitKatImpl impl, NodeProviderCompat provider) {
        listener = impl;
        delegate = provider;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return delegate.performAction(virtualViewId, action, arguments);
    }

    @Override
    public List<Object> findItemsByText(String text, int virtualViewId) {
        // Unwraps in order into a new list; the delegate's list must not be null, since size() is
        // called on it.
        List<NodeInfoCompat> nodes = delegate.findNodesByText(text, virtualViewId);
        ArrayList unwrapped = new ArrayList();
        int k = nodes.size();
        for (int j = 0; j < k; j++) {
            unwrapped.add(nodes.get(j).unwrap());
        }

        return unwrapped;
    }

    @Override
    public Object getItem(int virtualViewId) {
        NodeInfoCompat node = delegate.getNodeInfo(virtualViewId);
        Object result;
        if (node == null) {
            result = null;
        } else {
            result = node.unwrap();
        }
        return result;
    }

    @Override
    public Object getItemByIndex(int index) {
        // Same null-to-null rule as getItem, looked up by index instead of by virtual view id.
        NodeInfoCompat node = delegate.getNodeInfoByIndex(index);
        Object result;
        if (node == null) {
            result = null;
        } else {
            result = node.unwrap();
        }
        return result;
    }
}
