/*
 * Cancels the owner's animation, then animates its view back to translationY 0 and stores the new
 * animator on the owner.
 */
package app.core;

final class FadeOutRunner implements Runnable {
    private AnimatedPanel owner;

    FadeOutRunner(AnimatedPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.cancel();

        owner.animator = ViewUtils.animate(owner.view).translationY(0.0f).setListener(owner.listener);
    }
}
