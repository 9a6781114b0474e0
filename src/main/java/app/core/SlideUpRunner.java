/*
 * Cancels the owner's animation and slides its view up by its own height; for example, a view 120
 * px tall gets translationY -120.
 */
package app.core;

final class SlideUpRunner implements Runnable {
    private AnimatedPanel owner;

    SlideUpRunner(AnimatedPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.cancel();

        owner.animator = ViewUtils.animate(owner.view).translationY(-owner.view.getHeight()).setListener(owner.listener);
    }
}
