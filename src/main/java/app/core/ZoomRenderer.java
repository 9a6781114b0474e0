/*
 * Base renderer that holds the zoom and pan state shared with the gesture listeners and turns it
 * into the matrices the subclass draws with. updateProjection sizes an orthographic projection
 * from the view aspect and the texture's scale, and records the visible content size that
 * PanListener uses to convert pixels. updateModelMatrix builds the model matrix from zoom and
 * translation. setTranslation clamps a requested pan and then refreshes the model matrix.
 */
package app.core;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import javax.microedition.khronos.opengles.GL10;

public abstract class ZoomRenderer implements GLSurfaceView.Renderer {

    public float[] projectionMatrix = new float[16];
    public float[] modelMatrix = new float[16];
    float zoom = 1.0f;
    PointF translation = new PointF(0, 0);
    public boolean dirty = false;
    public int viewWidth = -1;
    public int viewHeight = -1;
    float contentWidth;
    float contentHeight;

    public abstract ExternalTexture getTexture();

    public final void setTranslation(PointF translation) {
        if (getTexture() == null)
            return;

        // The point is copied, so later changes to the caller's PointF do not move the view.
        this.translation = new PointF(translation.x, translation.y);

        // keep the pan within the area uncovered by the current zoom
        if (this.translation.x < 0)
            this.translation.x = Math.max(this.translation.x, -(zoom - 1) * getTexture().getScaleX());
        else
            this.translation.x = Math.min(this.translation.x, (zoom - 1) * getTexture().getScaleX());

        // With zoom 2 and a scale of 1 the limit is ±1. At zoom 1 the limit is 0, so any pan snaps
        // back to the center.
        if (this.translation.y < 0)
            this.translation.y = Math.max(this.translation.y, -(zoom - 1) * getTexture().getScaleY());
        else
            this.translation.y = Math.min(this.translation.y, (zoom - 1) * getTexture().getScaleY());

        this.updateModelMatrix();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // While dirty is true every call recomputes, because nothing here clears it.
        if (this.dirty || width != this.viewWidth || height != this.viewHeight) {
            this.viewWidth = width;
            this.viewHeight = height;
            this.updateProjection();

            GLES20.glViewport(0, 0, width, height);
        }
    }

    public final void updateModelMatrix() {
        float[] new_matrix = new float[16];
        Matrix.setIdentityM(new_matrix, 0);
        // translateM followed by scaleM yields translation times scale, so each vertex is scaled
        // by zoom first and then shifted.
        Matrix.translateM(new_matrix, 0, this.translation.x, this.translation.y, 0.0f);
        Matrix.scaleM(new_matrix, 0, this.zoom, this.zoom, 1.0f);
        this.modelMatrix = new_matrix;
    }

    public final void updateProjection() {
        try {
            float scaleX;
            float viewportX;
            // In landscape, the local scaleX holds the texture's vertical scale. For a 2000x1000
            // view and a 1920x1080 texture it is 0.5625, the half-width becomes 1.125,
            // contentWidth becomes 2.25 and contentHeight becomes 1.125.
            if (this.viewWidth > this.viewHeight) {
                scaleX = this.getTexture().getScaleY();
                viewportX = scaleX * ((float)this.viewWidth / (float)this.viewHeight);
                Matrix.orthoM(this.projectionMatrix, 0, -viewportX, viewportX, -scaleX, scaleX, -1.0f, 1.0f);
                this.contentWidth = viewportX * 2.0f;
                this.contentHeight = scaleX * 2.0f;
            } else {
                scaleX = this.getTexture().getScaleX();
                viewportX = scaleX * ((float)this.viewHeight / (float)this.viewWidth);
                Matrix.orthoM(this.projectionMatrix, 0, -scaleX, scaleX, -viewportX, viewportX, -1.0f, 1.0f);
                this.contentHeight = viewportX * 2.0f;
                this.contentWidth = scaleX * 2.0f;
            }
        } catch (Exception e) {
        }
    }
}
