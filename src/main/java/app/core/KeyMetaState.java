/*
 * Static pass-throughs to KeyEvent's helpers for normalizing a meta state and testing it for no
 * modifiers.
 */
package app.core;

import android.view.KeyEvent;

class KeyMetaState {
    public static int normalizeMetaState(int metaState) {
        return KeyEvent.normalizeMetaState(metaState);
    }

    public static boolean hasNoModifiers(int metaState) {
        return KeyEvent.metaStateHasNoModifiers(metaState);
    }
}
