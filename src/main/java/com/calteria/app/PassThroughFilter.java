package com.calteria.app;

import android.opengl.GLES20;

/**
 * Draws a 2D texture unchanged over the whole viewport, with BufferUtil's vertex shader.
 */
public class PassThroughFilter extends ShaderProgram {
    public static final String FRAGMENT_2D =
            "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";
    /**
     * Two floats per vertex, in triangle-strip order: bottom-left, bottom-right, top-left,
     * top-right. Together they cover clip space from -1 to 1.
     */
    public static final float[] FULL_RECTANGLE_COORDS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Matches FULL_RECTANGLE_COORDS vertex by vertex, so the texture's 0..1 range fills the whole
     * quad.
     */
    public static final float[] FULL_RECTANGLE_TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    // Set by initHandles, which runs from the super constructor, so these have no initializers.
    public int positionHandle;
    public int texCoordHandle;
    public int mvpMatrixHandle;
    public int texMatrixHandle;
    public int textureTarget;

    public PassThroughFilter() {
        this(FRAGMENT_2D, GLES20.GL_TEXTURE_2D);
    }

    public PassThroughFilter(String fragmentShader, int textureTarget) {
        super(BufferUtil.DEFAULT_SHADER, fragmentShader);
        // Set after the super constructor, unlike the handles; only draw reads it.
        this.textureTarget = textureTarget;
    }

    @Override
    public VertexData createDrawer() {
        VertexData data = new VertexData();
        data.setVertices(FULL_RECTANGLE_COORDS);
        data.setTexCoords(FULL_RECTANGLE_TEX_COORDS);
        return data;
    }

    @Override
    public void initHandles() {
        positionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        mvpMatrixHandle = GLES20.glGetUniformLocation(programId, "uMVPMatrix");
        texMatrixHandle = GLES20.glGetUniformLocation(programId, "uTexMatrix");
    }

    @Override
    public void draw(int textureId, float[] vertexMatrix, float[] textureMatrix) {
        GLES20.glUseProgram(programId);
        // The sampler uniform is never set, so sTexture reads its default unit 0, which is the
        // unit bound here.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, textureId);
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, vertexMatrix, 0);
        GLES20.glUniformMatrix4fv(texMatrixHandle, 1, false, textureMatrix, 0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        // A stride of 8 bytes is two 4-byte floats, matching the packed two-component arrays.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, drawer.vertices);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, drawer.texCoords);
        // Four vertices drawn as a strip make the two triangles of the full quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Attributes, texture and program are unbound afterwards so later GL calls don't inherit
        // them.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glUseProgram(0);
    }
}
