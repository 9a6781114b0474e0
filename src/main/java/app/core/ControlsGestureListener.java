package app.core;

/**
 * A finger moving over the live video's controls keeps them shown for another 5 s.
 */
final class ControlsGestureListener implements ScrollListener {
    private LiveVideoFragment owner;

    ControlsGestureListener(LiveVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(float deltaX, float deltaY) {
        LiveVideoFragment.requestControlsHide(owner);
    }
}
