package com.calteria.app;

/**
 * Defaults shared by the GL shader programs.
 */
public final class BufferUtil {

    /**
     * Vertex shader that transforms aPosition by uMVPMatrix and passes the texture coordinate,
     * transformed by uTexMatrix, on as vTextureCoord.
     */
    public static final String DEFAULT_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = uMVPMatrix * aPosition;\n"
                    + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
                    + "}\n";

    /** The 4x4 identity matrix, which leaves texture coordinates as they are. */
    public static final float[] DEFAULT_TEXTURE_MATRIX = {
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
    };
}
