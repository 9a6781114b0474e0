package app.core;

import android.os.Bundle;

import java.util.List;

/**
 * Compat accessibility node provider; the base provider has no virtual nodes.
 */
class NodeProviderCompat {

    boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    List<NodeInfoCompat> findNodesByText(String text, int virtualViewId) {
        return null;
    }

    NodeInfoCompat getNodeInfo(int virtualViewId) {
        return null;
    }

    NodeInfoCompat getNodeInfoByIndex(int index) {
        return null;
    }

    /**
     * Provider implementation for KitKat and later.
     */
    static class KitKatImpl {
    }
}
