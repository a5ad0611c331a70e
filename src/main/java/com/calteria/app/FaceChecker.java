package com.calteria.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.FaceDetector;

/**
 * Tells whether a picture shows a face, with the platform's face detector. The bitmap is left as
 * it is; the detector works on an RGB_565 copy of even width.
 */
public class FaceChecker {
    public static final int MAX_FACES = 1;

    public static boolean check(Context context, Bitmap bitmap) {
        // A width under 2 would leave no column once it is rounded down to even.
        if (bitmap == null || bitmap.getWidth() < 2 || bitmap.getHeight() < 1) {
            return false;
        }
        // The face detector needs an even width, so clearing the low bit drops one column from an
        // odd width. For example, 401 becomes 400.
        int width = bitmap.getWidth() & ~1;
        Bitmap source = width == bitmap.getWidth() ? bitmap
                : Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight());
        Bitmap rgb565 = source.copy(Bitmap.Config.RGB_565, false);
        // Only the cropped copy is recycled; the caller's bitmap is never recycled here.
        if (source != bitmap) {
            source.recycle();
        }
        if (rgb565 == null) {
            return false;
        }
        try {
            FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
            int found = new FaceDetector(width, rgb565.getHeight(), MAX_FACES).findFaces(rgb565, faces);
            return found > 0;
        } catch (Exception e) {
            Logger2.error("FaceChecker", "face detection failed: " + e.getMessage());
            return false;
        } finally {
            // The RGB_565 copy is recycled on every path, whether or not a face was found.
            rgb565.recycle();
        }
    }
}
