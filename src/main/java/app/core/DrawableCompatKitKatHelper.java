/*
 * Static pass-throughs to the API 19 auto-mirroring calls, which flip a drawable in right-to-left
 * layouts; wrapForTinting returns its argument unchanged.
 */
package app.core;

import android.graphics.drawable.Drawable;

/**
 * Drawable calls that API 19 adds.
 */
class DrawableCompatKitKatHelper {

    static void setAutoMirrored(Drawable drawable, boolean mirrored) {
        drawable.setAutoMirrored(mirrored);
    }

    static boolean isAutoMirrored(Drawable drawable) {
        return drawable.isAutoMirrored();
    }

    static Drawable wrapForTinting(Drawable drawable) {
        return drawable;
    }
}
