package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * Drawable that forwards its calls to the wrapped drawable.
 */
class BaseDrawableWrapper extends DrawableWrapper {
    final Drawable drawable;

    BaseDrawableWrapper(Drawable drawable) {
        super(drawable);
        this.drawable = drawable;
    }
}
