/*
 * Handles the end of an AnimatedPanel animation the same way whether it finishes or is cancelled:
 * it clears owner.animator and calls owner.updateVisibility.
 */
package app.core;

import android.view.View;

final class ViewStateListener extends BaseAnimatorListener {

    private AnimatedPanel owner;

    ViewStateListener(AnimatedPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(View view) {
        owner.animator = null;
        owner.updateVisibility();
    }

    @Override
    public void onAnimationCancel(View view) {
        owner.animator = null;
        owner.updateVisibility();
    }
}
