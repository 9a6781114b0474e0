package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a NodeProviderCompat to the KitKat bridge by unwrapping each compat node into the
 * platform object it holds, so the bridge never sees compat types.
 */
class CallbackAdapter
        implements AccessibilityNodeProviderCompatKK.Bridge {
    final NodeProviderCompat delegate;
    final NodeProviderCompat.KitKatImpl listener;

    CallbackAdapter(NodeProviderCompat.KitKatImpl impl, NodeProviderCompat provider) {
        listener = impl;
        delegate = provider;
    }

    @Override
    public boolean performAction(int i, int j, Bundle bundle) {
        return delegate.performAction(i, j, bundle);
    }

    @Override
    public List<Object> findItemsByText(String s, int i) {
        // Result keeps the delegate's order; each element is the unwrapped platform object, not
        // the NodeInfoCompat.
        List<NodeInfoCompat> nodes = delegate.findNodesByText(s, i);
        ArrayList arraylist = new ArrayList();
        int k = nodes.size();
        for (int j = 0; j < k; j++) {
            arraylist.add(nodes.get(j).unwrap());
        }

        return arraylist;
    }

    @Override
    public Object getItem(int i) {
        NodeInfoCompat node = delegate.getNodeInfo(i);
        Object result;
        // A missing node stays null instead of being unwrapped.
        if (node == null) {
            result = null;
        } else {
            result = node.unwrap();
        }
        return result;
    }

    @Override
    public Object getItemByIndex(int i) {
        NodeInfoCompat node = delegate.getNodeInfoByIndex(i);
        Object result;
        if (node == null) {
            result = null;
        } else {
            result = node.unwrap();
        }
        return result;
    }
}
