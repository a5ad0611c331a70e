/*
 * Decodes, downsamples, rotates, crops and converts Android bitmaps, and reads a rendered GL
 * texture back into a bitmap. The file decoders first do a bounds-only pass to learn the image
 * size and pick an inSampleSize, then decode for real. calculateInSampleSize returns a power of
 * two that fits the requested size, while decodeScaledFile divides the shorter side by a pixel
 * cap. Path-based decoders then apply the EXIF angle from getExifRotation through rotate.
 * renderAndReadBitmap needs a current GL context and hands its result to a listener from a
 * background task.
 */
package com.calteria.app;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.opengl.GLES20;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import io.agora.kit.media.gles.core.GlUtil;

public class BitmapUtil {
    public static final String TAG = "BitmapUtil";

    public static boolean isEmpty(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * Only the three right-angle values rotate; any other angle, including 0 or -90, returns
     * source unchanged. For 90 and 270 the filtered copy has width and height swapped, and source
     * is not recycled.
     */
    public static Bitmap rotate(Bitmap source, int angle) {
        if (angle == 90 || angle == 180 || angle == 270) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                    source.getHeight(), matrix, true);
        }
        return source;
    }

    public static Bitmap crop(Bitmap bitmap, int x, int y, int width, int height,
                              boolean recycle) {
        if (isEmpty(bitmap)) {
            return null;
        } else {
            // createBitmap can return the same instance when the region covers a whole immutable
            // bitmap, so the recycle step compares references before freeing the source.
            Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, width, height);
            if (recycle && !bitmap.isRecycled() && cropped != bitmap) {
                bitmap.recycle();
            }
            return cropped;
        }
    }

    public static byte[] toBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            // The array is sized from getByteCount, so its layout follows the bitmap's own config,
            // e.g. 4 bytes per pixel for ARGB_8888.
            byte[] byteArray = new byte[bitmap.getByteCount()];
            ByteBuffer buffer = ByteBuffer.wrap(byteArray);
            bitmap.copyPixelsToBuffer(buffer);
            return byteArray;
        }
    }

    public static Bitmap decodeScaledFile(String sourcePath, int maxPixel) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        int width = options.outWidth;
        int height = options.outHeight;

        options.inSampleSize = 1;
        // The sample factor comes from the shorter side. E.g. 4000x3000 with maxPixel 1000 gives
        // 3000 / 1000 = 3, which the decoder rounds down to a power of two, 2, decoding 2000x1500.
        // A maxPixel of 0 throws ArithmeticException for any non-empty image.
        if (width > height) {
            if (height > maxPixel) {
                options.inSampleSize = height / maxPixel;
            }
        } else {
            if (width > maxPixel) {
                options.inSampleSize = width / maxPixel;
            }
        }
        options.inJustDecodeBounds = false;

        Bitmap result = BitmapFactory.decodeFile(sourcePath, options);
        int orientation = getExifRotation(sourcePath);
        return rotate(result, orientation);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Doubles the factor while both halved sides still reach the request, giving the largest
        // power of two that keeps the image at least reqWidth x reqHeight. E.g. 4000x3000 asking
        // 1000x750: halves 2000x1500 pass at 1 and 2 but fail at 4 (500 < 1000), so 4 is returned
        // and 1000x750 is decoded. Images already within the request get 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static byte[] bitmapToYuv420(int width, int height, Bitmap bitmap) {
        int[] argb = new int[width * height];
        // width and height must not exceed the bitmap's size; the stride equals width, so rows
        // pack without gaps.
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);

        final int frameSize = width * height;
        // Chroma takes one V,U byte pair per 2x2 block, rounding odd sizes up. E.g. 5x3 needs 15
        // luma bytes plus 2 * 2 * 3 = 12 chroma bytes, 27 in all.
        final int chromaSize = (int) Math.ceil(height / 2.0f) * 2 * (int) Math.ceil(width / 2.0f);
        final byte[] yuv420sp = new byte[frameSize + chromaSize];
        convertArgbToYuv(yuv420sp, argb, width, height);
        // The input bitmap is recycled here, so callers must not use it afterwards.
        bitmap.recycle();

        return yuv420sp;
    }

    // Converts ARGB to NV21 (YUV420sp)
    public static void convertArgbToYuv(byte[] yuv420sp, int[] argb, int width, int height) {
        final int frameSize = width * height;
        int uvIndex = frameSize;
        int yIndex = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                final int r = (argb[yIndex] & 0xff0000) >> 16;
                final int g = (argb[yIndex] & 0xff00) >> 8;
                final int b = (argb[yIndex] & 0xff) >> 0;
                // Integer BT.601 limited-range formulas; alpha is ignored. E.g. white
                // (255,255,255) gives Y = ((56100 + 128) >> 8) + 16 = 235 and U = V = 128.
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                yuv420sp[yIndex] = (byte) ((y < 0) ? 0 : ((y > 255) ? 255 : y));
                // Chroma is sampled from the top-left pixel of each 2x2 block: on even rows
                // j*width is even, so yIndex is even exactly when the column is. V is written
                // before U, the NV21 order.
                if (j % 2 == 0 && yIndex % 2 == 0) {
                    yuv420sp[uvIndex++] = (byte) ((v < 0) ? 0 : ((v > 255) ? 255 : v));
                    yuv420sp[uvIndex++] = (byte) ((u < 0) ? 0 : ((u > 255) ? 255 : u));
                }
                yIndex++;
            }
        }
    }

    /**
     * Sampling uses the file's stored orientation, so reqWidth and reqHeight refer to the image
     * before rotation.
     */
    public static Bitmap decodeSampledFileRotated(String path, int reqWidth, int reqHeight) {
        Bitmap bitmap = BitmapUtil.decodeSampledFile(path, reqWidth, reqHeight);
        int orientation = getExifRotation(path);
        return BitmapUtil.rotate(bitmap, orientation);
    }

    public static Point getBitmapSize(String path) {
        Point result = new Point();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        result.x = options.outWidth;
        result.y = options.outHeight;
        return result;
    }

    public static int getExifRotation(String path) {
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        } catch (IOException ex) {
            Log.e(TAG, "getPhotoOrientation: ", ex);
        }

        // Only the three rotation tags map to degrees; a missing tag (-1), a read failure, or a
        // normal or mirrored orientation all give 0.
        int result = 0;
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            result = 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            result = 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            result = 270;
        }
        return result;
    }

    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Both streams must yield the same image: the bounds pass consumes boundsStream, so pixels are
     * decoded from dataStream.
     */
    public static Bitmap decodeSampledStream(InputStream boundsStream, InputStream dataStream, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(boundsStream, null, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(dataStream, null, options);
    }

    public static Bitmap decodeSampledResource(final Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public interface OnBitmapReadyListener {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Draws textureId through a temporary filter into a fresh offscreen RGBA texture, reads it
     * back, deletes the texture and framebuffer, then builds the Bitmap on an AsyncTask worker.
     * The listener runs on that worker thread.
     */
    public static void renderAndReadBitmap(final int textureId, final float[] proj,
                                            final float[] mtx, final int width, final int height,
                                            final OnBitmapReadyListener listener, boolean colorFilter) {
        int tex[] = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex[0]);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);

        int[] fbos = new int[1];
        GLES20.glGenFramebuffers(1, fbos, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbos[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, tex[0], 0);

        int[] oldViewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, oldViewport, 0);
        // The caller's viewport is saved here and restored after the read; the default framebuffer
        // (0) is bound afterwards whatever was bound before.
        GLES20.glViewport(0, 0, width, height);

        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        ShaderProgram filter;
        if (colorFilter) {
            filter = new OesPassThroughFilter();
        } else {
            filter = new PassThroughFilter();
        }
        filter.draw(textureId, proj, mtx);
        filter.release();

        final ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
        pixels.order(ByteOrder.LITTLE_ENDIAN);
        // glFinish makes the draw complete before reading; the rewind lets copyPixelsFromBuffer
        // start at the first pixel.
        GLES20.glFinish();
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GlUtil.checkGlError("glReadPixels");
        ((Buffer) pixels).rewind();

        GLES20.glViewport(oldViewport[0], oldViewport[1], oldViewport[2], oldViewport[3]);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteTextures(1, tex, 0);
        GLES20.glDeleteFramebuffers(1, fbos, 0);

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(pixels);
                Matrix matrix = new Matrix();
                // glReadPixels returns rows bottom-up, so a vertical flip puts the top row first;
                // the unflipped intermediate is then recycled.
                matrix.preScale(1.0f, -1.0f);
                Bitmap flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                bitmap.recycle();
                if (listener != null) {
                    listener.onBitmapReady(flippedBitmap);
                }
            }
        });
    }
}
