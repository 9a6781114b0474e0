/*
 * Turns a scroll into a pan of the renderer's content. Pixel deltas are scaled by the
 * content-to-view ratio: on a 1000-pixel-wide view with contentWidth 2.25, a 100-pixel scroll
 * moves the content by 0.225. The y delta is negated because screen y grows downward while GL y
 * grows upward. setTranslation then clamps the result.
 */
package app.core;

import android.graphics.PointF;

public final class PanListener implements app.core.ScrollListener {

    private ZoomableGLView view;

    public PanListener(ZoomableGLView view) {
        this.view = view;
    }

    @Override
    public final void onScroll(float deltaX, float deltaY) {
        ZoomRenderer renderer = this.view.renderer;
        PointF currentTranslation = new PointF(renderer.translation.x, renderer.translation.y);
        float translationX = this.view.renderer.contentWidth * deltaX / (float)this.view.renderer.viewWidth;
        float translationY = -this.view.renderer.contentHeight * deltaY / (float)this.view.renderer.viewHeight;
        PointF newTranslation = new PointF(currentTranslation.x + translationX, currentTranslation.y + translationY);
        this.view.renderer.setTranslation(newTranslation);
        PanTracker tracker = this.view.gestureDetector;
        tracker.lastX = tracker.currentX;
        tracker.lastY = tracker.currentY;
    }
}
