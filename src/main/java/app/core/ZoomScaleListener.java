/*
 * Turns a pinch into zoom and pan, keeping the point under the fingers in place. onScaleBegin
 * stores the zoom and translation at the start of the gesture and resets the accumulated scale.
 * Each onScale multiplies that scale in, derives the zoom from the starting value, and moves the
 * translation away from the focus by the same factor.
 */
package app.core;

import android.graphics.PointF;
import android.view.ScaleGestureDetector;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    private float startZoom;
    private ZoomableGLView view;
    private PointF startTranslation;
    private float currentScale = 1f;

    public ZoomScaleListener(ZoomableGLView view) {
        this.view = view;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        this.currentScale = 1f;
        this.startZoom = this.view.renderer.zoom;
        ZoomRenderer renderer = this.view.renderer;
        this.startTranslation = new PointF(renderer.translation.x, renderer.translation.y);
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // The focus is converted to normalized device coordinates with y pointing up: on a
        // 1000-pixel-wide view, x 750 becomes 0.5.
        float startX = (detector.getFocusX() * 2.0f / (float)this.view.renderer.viewWidth) - 1.0f;
        float startY = -((detector.getFocusY() * 2.0f / (float)this.view.renderer.viewHeight) - 1.0f);
        float scale = detector.getScaleFactor();
        this.currentScale *= scale;
        float translationX = startX - this.startTranslation.x;
        float translationY = startY - this.startTranslation.y;
        translationX *= this.currentScale - 1.0f;
        translationY *= this.currentScale - 1.0f;
        PointF newTranslation = new PointF(this.startTranslation.x - translationX, this.startTranslation.y - translationY);
        ZoomRenderer renderer = this.view.renderer;
        float newZoom = this.startZoom * this.currentScale;

        if (renderer.getTexture() != null) {
            // Zoom never drops below 1. For a 1920x1080 texture on a 1000x500 view the ratios are
            // 1.92 and 2.16, so the cap is 19.44.
            if (newZoom > 1.0f) {
                // zoom is capped at nine times the texture-to-view ratio
                float widthRatio = renderer.getTexture().getWidth() / (float)renderer.viewWidth;
                float heightRatio = renderer.getTexture().getHeight() / (float)renderer.viewHeight;
                if (newZoom > Math.max(widthRatio, heightRatio) * 9f) {
                    renderer.zoom = Math.max(widthRatio, heightRatio) * 9f;
                } else {
                    renderer.zoom = newZoom;
                }
            } else {
                renderer.zoom = 1.0f;
            }
            renderer.updateModelMatrix();
        }

        // The zoom is stored before this call, so the clamp inside setTranslation uses the new
        // zoom.
        this.view.renderer.setTranslation(newTranslation);
        return true;
    }
}
