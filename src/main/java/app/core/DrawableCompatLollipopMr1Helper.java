package app.core;

import android.graphics.drawable.Drawable;

/**
 * Drawable wrapping for API 22 and later, where drawables tint themselves.
 */
class DrawableCompatLollipopMr1Helper {

    static Drawable wrapForTinting(Drawable drawable) {
        return drawable;
    }
}
