/*
 * Thin static pass-throughs to Drawable calls from API 11; wrapForTinting returns the same
 * drawable unchanged.
 */
package app.core;

import android.graphics.drawable.Drawable;

/**
 * Drawable calls that API 11 adds.
 */
class DrawableCompatHoneycombHelper {

    static void jumpToCurrentState(Drawable drawable) {
        drawable.jumpToCurrentState();
    }

    static Drawable wrapForTinting(Drawable drawable) {
        return drawable;
    }
}
