package com.calteria.app;

import android.content.Context;
import android.opengl.GLES20;
import io.agora.kit.media.record.core.OpenGlUtils;

/**
 * Base class for a GL shader program
 */
public abstract class ShaderProgram {
    public static final String defaultShader = BufferUtil.DEFAULT_SHADER;
    public int programId;
    public VertexData drawer;
    /**
     * Scratch space for the viewport saved by drawWithViewport. It is shared per instance, so a
     * nested call on the same instance overwrites the saved values.
     */
    public int[] savedViewport = new int[4];

    /**
     * create shader program from vertex and fragment shader sources
     *
     * @param vertexShader   vertex shader source
     * @param fragmentShader fragment shader source
     */
    public ShaderProgram(String vertexShader, String fragmentShader) {
        // The program is created first, then createDrawer and initHandles run from this
        // constructor. They run before subclass field initializers, so overrides must not rely on
        // those fields.
        programId = OpenGlUtils.loadProgram(vertexShader, fragmentShader);
        this.drawer = createDrawer();
        initHandles();
    }

    /**
     * create shader program from vertex and fragment shader resources
     *
     * @param context        context
     * @param vertexResId
     * @param fragmentResId
     */
    public ShaderProgram(Context context, int vertexResId,
                         int fragmentResId) {
        this(RawResourceReader.readText(context, vertexResId), RawResourceReader.readText(context, fragmentResId));
    }

    /**
     * init shader program drawer
     *
     */
    public abstract VertexData createDrawer();

    /**
     * create shader program handle
     */
    public abstract void initHandles();

    /**
     * draw texture
     *
     * @param textureId texture to draw
     */
    public abstract void draw(int textureId, float[] vertexMatrix,
                              float[] textureMatrix);

    /**
     * draw texture with viewport, restoring the previous viewport afterwards
     *
     * @param textureId       texture to draw
     */
    public void drawWithViewport(int textureId, float[] vertexMatrix,
                                 float[] textureMatrix, int x, int y, int width, int height) {
        // Saves the current viewport so it can be restored after drawing. Callers then see the
        // same viewport they had before the call.
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, this.savedViewport, 0);
        GLES20.glViewport(x, y, width, height);
        draw(textureId, vertexMatrix, textureMatrix);
        int[] savedViewport = this.savedViewport;
        GLES20.glViewport(savedViewport[0], savedViewport[1], savedViewport[2],
                savedViewport[3]);
    }

    /**
     * draw texture with default texture coordinates
     *
     * @param textureId
     * @param vertexMatrix
     */
    public void drawWithDefaultCoords(int textureId, float[] vertexMatrix) {
        draw(textureId, vertexMatrix, BufferUtil.DEFAULT_TEXTURE_MATRIX);
    }

    public void setVertexMatrix(float[] matrix) {
        this.drawer.setVertices(matrix);
    }

    public void setTextureMatrix(float[] matrix) {
        this.drawer.setTexCoords(matrix);
    }

    /**
     * release shader program
     */
    public void release() {
        GLES20.glDeleteProgram(programId);
        // -1 marks the program as released.
        programId = -1;
    }
}
