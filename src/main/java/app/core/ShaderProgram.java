/*
 * Compiles a vertex shader and a fragment shader and links them into the program ExternalTexture
 * draws with. The vertex shader multiplies each position by mvpMatrix and each texture coordinate
 * by stMatrix. The fragment shader samples a samplerExternalOES, which needs the
 * GL_OES_EGL_image_external directive. The attribute and uniform names must match the ones
 * ExternalTexture.draw looks up, and the constructor needs a current GL context.
 */
package app.core;

import android.opengl.GLES20;

public final class ShaderProgram {

    final int programId;
    private final String vertexSource = "attribute vec4 position;attribute vec4 textureCoordinate;varying mediump vec2 coordinate;uniform mat4 mvpMatrix;uniform mat4 stMatrix;\nvoid main() {    gl_Position = mvpMatrix * position;    coordinate = (stMatrix * textureCoordinate).xy;}";

    public ShaderProgram() {
        int vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        GLES20.glShaderSource(vertexShader, this.vertexSource);
        GLES20.glCompileShader(vertexShader);

        int fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        GLES20.glShaderSource(fragmentShader, "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 coordinate;\nuniform samplerExternalOES sTexture;\nvoid main() {\n    gl_FragColor = texture2D(sTexture, coordinate);\n}\n");
        GLES20.glCompileShader(fragmentShader);

        this.programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(this.programId, vertexShader);
        GLES20.glAttachShader(this.programId, fragmentShader);
        GLES20.glLinkProgram(this.programId);
    }
}
