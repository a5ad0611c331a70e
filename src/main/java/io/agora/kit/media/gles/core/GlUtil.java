package io.agora.kit.media.gles.core;

import android.opengl.GLES20;
import android.util.Log;

/**
 * Shared GL data and checks: the full-screen quad and its unrotated texture coordinates.
 */
public class GlUtil {
    public static final String TAG = "GlUtil";

    /** Full-screen quad as a triangle strip, x and y of each corner. */
    public static final float[] CUBE = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    /** Texture coordinates matching CUBE corner for corner. */
    public static final float[] TEXTURE_NO_ROTATION = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    /**
     * Reads and clears one error flag per call and only logs it; it never throws.
     */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
    }
}
