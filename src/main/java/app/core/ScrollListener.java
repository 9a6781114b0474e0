package app.core;

/**
 * Told by a PanTracker how far one finger moved, in pixels, since the last position it used.
 */
public interface ScrollListener {
    void onScroll(float deltaX, float deltaY);
}
