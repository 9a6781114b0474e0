package app.core;

import android.graphics.drawable.Drawable;

/**
 * Wrapper that also forwards jumpToCurrentState to the wrapped drawable.
 */
class DelegatingDrawable extends BaseDrawableWrapper {

    DelegatingDrawable(Drawable paramDrawable) {
        super(paramDrawable);
    }

    @Override
    public void jumpToCurrentState() {
        drawable.jumpToCurrentState();
    }
}
