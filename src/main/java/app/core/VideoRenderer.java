/*
 * Renders video frames, which a producer writes into surface, onto a zoomable quad.
 * onFrameAvailable only raises a flag. onDrawFrame, on the GL thread, latches the frame with
 * updateTexImage, draws it, marks it ready and wakes any thread blocked in awaitFrame. Drawing
 * needs positive videoWidth and videoHeight, and surface stays null until onSurfaceCreated runs.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class VideoRenderer extends ZoomRenderer implements SurfaceTexture.OnFrameAvailableListener {

    private SurfaceTexture surfaceTexture;
    private final Object frameLock = new Object();
    private boolean frameAvailable;
    private boolean frameReady;
    private long frameCount = 0L;

    public Surface surface;
    public ExternalTexture texture = null;
    public int videoWidth = -1;
    public int videoHeight = -1;

    @Override
    public final ExternalTexture getTexture() {
        return this.texture;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // May run on any thread; the flag is set, read and cleared under frameLock.
        synchronized (this.frameLock) {
            this.frameAvailable = true;
        }
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        try {
            // dirty and the -1 sizes force the next onSurfaceChanged to recompute the projection,
            // even at an unchanged view size. This matters because a new texture, with new scales,
            // is created below.
            this.dirty = true;
            this.viewWidth = -1;
            this.viewHeight = -1;

            // A plain [-1, 1] projection serves until onSurfaceChanged replaces it with one
            // matched to the view.
            Matrix.orthoM(this.projectionMatrix, 0, -1.0f, 1.0f, -1.0f, 1.0f, -1.0f, 1.0f);

            this.updateModelMatrix();
            this.texture = new ExternalTexture();
            // Without a known video size, the texture keeps its unscaled quad and zero scales.
            if (this.videoWidth > 0 && this.videoHeight > 0) {
                this.texture.setSize(this.videoWidth, this.videoHeight);
            }

            // The SurfaceTexture is bound to the external texture's GL name, so frames written to
            // surface land in the texture that draw samples.
            this.surfaceTexture = new SurfaceTexture(this.texture.textureId);
            this.surfaceTexture.setOnFrameAvailableListener(this);
            this.surface = new Surface(this.surfaceTexture);

            this.frameCount = 0L;
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        synchronized(this.frameLock) {
            int error;
            if (this.frameAvailable) {
                try {
                    if ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
                        throw new RuntimeException("before updateTexImage: glError " + error);
                    }

                    this.surfaceTexture.updateTexImage();

                    // The flag is cleared only after updateTexImage succeeds; if that call throws,
                    // the frame stays pending and the next draw retries.
                    this.frameAvailable = false;
                    this.frameReady = true;

                    this.drawFrame();

                    ++this.frameCount;
                } catch (Exception e) {
                    e.getMessage();
                }

                // Sits outside the try, so waiters wake even when the update failed.
                this.frameLock.notifyAll();
            } else if (this.frameCount > 0L) {
                this.drawFrame();
            }
        }
    }

    private void drawFrame() {
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            float[] texture_matrix = new float[16];
            this.surfaceTexture.getTransformMatrix(texture_matrix);
            // flip the texture vertically
            texture_matrix[5] = -texture_matrix[5];
            // Together with the line above, this maps each v to 1 minus its old value: with an
            // identity matrix, v = 0.25 becomes 0.75.
            texture_matrix[13] = 1.0f - texture_matrix[13];

            this.texture.draw(this.projectionMatrix, this.modelMatrix, texture_matrix);
        }
    }

    // Waits up to 10 ms for a new frame; always clears the ready flag.
    public final boolean awaitFrame() {
        synchronized(this.frameLock) {
            if (this.frameReady) {
                this.frameReady = false;
                return true;
            } else {
                try {
                    // wait releases frameLock so onDrawFrame can run, and the notifyAll there ends
                    // the wait early.
                    this.frameLock.wait(10L);
                    if (this.frameReady) {
                        this.frameReady = false;
                        return true;
                    } else {
                        this.frameReady = false;
                        return false;
                    }
                } catch (InterruptedException e) {
                    this.frameReady = false;
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
