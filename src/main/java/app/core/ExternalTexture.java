/*
 * Draws one textured quad sampled from an OpenGL ES external (OES) texture, such as one fed by a
 * SurfaceTexture. The constructor copies the fixed vertex, texture-coordinate and index arrays
 * into native-order direct buffers, builds the shader program and creates the texture, so it must
 * run on a thread with a current GL context. setSize rebuilds the vertex buffer to keep the
 * content's aspect ratio and records the scale it used. draw combines the caller's matrices and
 * issues the draw call.
 */
package app.core;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public final class ExternalTexture implements Dimensions {

    /**
     * Corners as x, y, z triples in normalized device coordinates, in the order bottom-right,
     * top-right, top-left, bottom-left. setSize scales copies of this array, never the array
     * itself.
     */
    private final float[] vertexData = new float[]{1.0f,  -1.0f, 0.0f, 1.0f,  1.0f, 0.0f, -1.0f, 1.0f,  0.0f, -1.0f, -1.0f, 0.0f};
    /**
     * Bytes per vertex: three floats of four bytes each; texCoordStride likewise covers two
     * floats.
     */
    private final int vertexStride = 12;
    /**
     * One (s, t) pair per corner, in the same order as vertexData.
     */
    private final float[] texCoords = new float[]{1.0f,  1.0f, 1.0f,  0.0f, 0.0f,  0.0f, 0.0f,  1.0f};
    private final int texCoordStride = 8;
    /**
     * Two triangles, 0-1-2 and 2-3-0, cover the quad with six indices.
     */
    private short[] indices = new short[]{0, 1, 2, 2, 3, 0};
    private int width;
    private int height;
    private float scaleX;
    private float scaleY;
    int textureId = -12345;
    private app.core.ShaderProgram program = null;
    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    private ShortBuffer indexBuffer;

    @Override
    public final float getScaleX() {
        return this.scaleX;
    }

    @Override
    public final float getScaleY() {
        return this.scaleY;
    }

    @Override
    public final float getWidth() {
        return this.width;
    }

    @Override
    public final float getHeight() {
        return this.height;
    }

    /**
     * Clears the color buffer first, so each call replaces the whole frame. The combined matrix is
     * projection times model, so the model matrix is applied to vertices first. txtMatrix goes to
     * stMatrix and transforms the texture coordinates. The sampler uniform is never set and keeps
     * its default of unit 0, which is why the texture is bound on GL_TEXTURE0.
     */
    public final void draw(float[] projectionMatrix, float[] modelMatrix, float[] txtMatrix) {
        GLES20.glUseProgram(this.program.programId);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        int positionHandle = GLES20.glGetAttribLocation(this.program.programId, "position");
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, vertexStride, this.vertexBuffer);

        int textureCoordHandle = GLES20.glGetAttribLocation(this.program.programId, "textureCoordinate");
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, texCoordStride, this.texCoordBuffer);

        float[] mvpMatrix = new float[16];
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, modelMatrix, 0);
        int mvpMatrixHandle = GLES20.glGetUniformLocation(this.program.programId, "mvpMatrix");
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);

        int textureMatrixHandle = GLES20.glGetUniformLocation(this.program.programId, "stMatrix");
        GLES20.glUniformMatrix4fv(textureMatrixHandle, 1, false, txtMatrix, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.textureId);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, this.indices.length, GLES20.GL_UNSIGNED_SHORT, this.indexBuffer);

        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
    }

    // Letterboxes the quad to the given aspect ratio.
    public final void setSize(int width, int height) {
        // Nothing is rebuilt when the size is unchanged. The longer side keeps its full extent and
        // the shorter side is scaled by the ratio. For 1920x1080 the ratio is 0.5625, so each y
        // becomes ±0.5625, scaleX is 1 and scaleY is 0.5625. A square size takes the else branch
        // with ratio 1.
        if (this.width != width || this.height != height) {

            float[] newVertexData = this.vertexData.clone();
            int count = newVertexData.length / 3;

            if (width > height) {
                float ratio = (float)height / (float)width;
                for(int i = 0; i < count; i += 1) {
                    newVertexData[i * 3 + 1] = newVertexData[i * 3 + 1] * ratio;
                }
                this.scaleX = 1.0f;
                this.scaleY = ratio;
            } else {
                float ratio = (float)width / (float)height;
                for(int i = 0; i < count; i += 1) {
                    newVertexData[i * 3] = newVertexData[i * 3] * ratio;
                }

                this.scaleX = ratio;
                this.scaleY = 1.0f;
            }

            // A new direct buffer replaces the old one. Shifting left by 2 turns the float count
            // into a byte count, and position(0) lets GL read from the start.
            ByteBuffer buffer = ByteBuffer.allocateDirect(newVertexData.length << 2);
            buffer.order(ByteOrder.nativeOrder());
            this.vertexBuffer = buffer.asFloatBuffer();
            this.vertexBuffer.put(newVertexData);
            ((Buffer) this.vertexBuffer).position(0);

            this.width = width;
            this.height = height;
        }
    }

    public ExternalTexture() {
        ByteBuffer buffer = ByteBuffer.allocateDirect(this.vertexData.length << 2);
        buffer.order(ByteOrder.nativeOrder());
        this.vertexBuffer = buffer.asFloatBuffer();
        this.vertexBuffer.put(this.vertexData);
        ((Buffer) this.vertexBuffer).position(0);
        buffer = ByteBuffer.allocateDirect(this.texCoords.length << 2);
        buffer.order(ByteOrder.nativeOrder());
        this.texCoordBuffer = buffer.asFloatBuffer();
        this.texCoordBuffer.put(this.texCoords);
        ((Buffer) this.texCoordBuffer).position(0);
        // Indices are shorts, so the byte size is the index count times two.
        buffer = ByteBuffer.allocateDirect(this.indices.length << 1);
        buffer.order(ByteOrder.nativeOrder());
        this.indexBuffer = buffer.asShortBuffer();
        this.indexBuffer.put(this.indices);
        ((Buffer) this.indexBuffer).position(0);

        this.program = new app.core.ShaderProgram();

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        this.textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.textureId);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
}
