package io.agora.kit.media.record.core;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Draws a 2D texture onto the current surface as it is: a quad from the cube buffer with texture
 * coordinates from the texture buffer.
 */
public class GPUImageFilter {
    public static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    /**
     * Fragment shaders have no default float precision, so the varying states its own.
     */
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    public int mProgram;
    public int mAttribPosition;
    public int mAttribTextureCoordinate;
    public int mUniformTexture;
    public int mOutputWidth;
    public int mOutputHeight;
    public boolean mIsInitialized;

    /**
     * Must run on the GL thread with a context current. If loadProgram returns 0, the locations
     * come back -1.
     */
    public void init() {
        mProgram = OpenGlUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        mAttribPosition = GLES20.glGetAttribLocation(mProgram, "position");
        mAttribTextureCoordinate = GLES20.glGetAttribLocation(mProgram, "inputTextureCoordinate");
        mUniformTexture = GLES20.glGetUniformLocation(mProgram, "inputImageTexture");
        mIsInitialized = true;
    }

    /**
     * Sizes of 0 keep whatever viewport is current when drawing.
     */
    public void onOutputSizeChanged(int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
    }

    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // Draws nothing before init or after destroy.
        if (!mIsInitialized) {
            return;
        }
        GLES20.glUseProgram(mProgram);
        if (mOutputWidth > 0 && mOutputHeight > 0) {
            GLES20.glViewport(0, 0, mOutputWidth, mOutputHeight);
        }
        // Rewound because the pointer reads from the buffer's position. 2 floats per vertex with
        // stride 0 means tightly packed.
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(mAttribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(mAttribPosition);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(mAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(mAttribTextureCoordinate);
        // Unit 0 matches the sampler value set below.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(mUniformTexture, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(mAttribPosition);
        GLES20.glDisableVertexAttribArray(mAttribTextureCoordinate);
        // Unbinds the texture but leaves the program in use.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void destroy() {
        // Cleared first, so draws stop even when there is no program to delete.
        mIsInitialized = false;
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }
}
