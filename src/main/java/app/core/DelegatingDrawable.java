/*
 * Wraps a Drawable and forwards jumpToCurrentState to the wrapped drawable held by
 * BaseDrawableWrapper.
 */
package app.core;

import android.graphics.drawable.Drawable;

class DelegatingDrawable extends BaseDrawableWrapper {

    DelegatingDrawable(Drawable wrapped) {
        super(wrapped);
    }

    @Override
    public void jumpToCurrentState() {
        drawable.jumpToCurrentState();
    }
}
