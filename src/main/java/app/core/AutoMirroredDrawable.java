/*
 * Wraps a Drawable and passes auto-mirroring reads and writes to it, on top of the
 * jumpToCurrentState forwarding from DelegatingDrawable.
 */
package app.core;

import android.graphics.drawable.Drawable;

class AutoMirroredDrawable extends DelegatingDrawable {

    AutoMirroredDrawable(Drawable wrapped) {
        super(wrapped);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        drawable.setAutoMirrored(mirrored);
    }

    @Override
    public boolean isAutoMirrored() {
        return drawable.isAutoMirrored();
    }
}
