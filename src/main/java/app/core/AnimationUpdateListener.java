/*
 * Relays each frame of a ValueAnimator to its owning AnimationController by calling update, so the
 * controller recomputes its state as the animation runs.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final AnimationController owner;
    final View view;

    AnimationUpdateListener(AnimationController owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        owner.update();
    }
}
