/*
 * Declares native methods from the yuv-decoder library that convert a YUV byte frame into an int
 * pixel array.
 */
package com.melvalia.common.util;

public class GPUImageNativeLibrary {
    static {
        System.loadLibrary("yuv-decoder");
    }

    public native static void YUVtoRBGA(byte[] yuv, int width, int height, int[] out);

    public native static void YUVtoARBG(byte[] yuv, int width, int height, int[] out);
}
