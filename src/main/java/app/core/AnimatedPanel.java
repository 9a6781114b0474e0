package app.core;

import android.view.View;

/**
 * A panel that slides its view in and out.
 */
class AnimatedPanel {
    View view;
    AnimationCompat animator;
    BaseAnimatorListener listener;

    void cancel() {
    }

    void updateVisibility() {
    }
}
