package com.calteria.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: scaling, rounding, blurring, the large icon of a notification and saving as
 * JPEG. Each returns a new bitmap and leaves its source as it is.
 */
public class BitmapUtils {
    public static final String TAG = "BitmapUtils";
    /**
     * Radius in pixels of the box blur that blur() runs twice in each direction.
     */
    public static final int BLUR_RADIUS = 8;

    public static Bitmap scale(Bitmap source, int width, int height) {
        // Each side is at least 1 pixel, because createScaledBitmap rejects a size of zero or
        // less.
        return Bitmap.createScaledBitmap(source, Math.max(1, width), Math.max(1, height), true);
    }

    public static Bitmap roundCorners(Bitmap source, float radius) {
        // ARGB_8888 keeps the cut-off corners transparent.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()),
                radius, radius, paint);
        return output;
    }

    /**
     * A circle cut from the centre of the bitmap, as wide as its shorter side.
     */
    public static Bitmap toRound(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // A 300x200 bitmap gives a 200x200 square at x=50, y=0. A corner radius of half the side
        // then makes it a circle.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2, size, size);
        return roundCorners(square, size / 2f);
    }

    /**
     * The bitmap scaled to the system's size for a notification's large icon.
     */
    public static Bitmap toLargeIcon(Context context, Bitmap source) {
        Resources res = context.getResources();
        // The platform's large icon dimensions, in pixels for the current density.
        int width = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        int height = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        return scale(source, width, height);
    }

    public static Bitmap blur(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Holds the whole image as ARGB ints, 4 bytes per pixel, plus an equal buffer.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each round blurs rows, then columns. Repeating the box blur brings the result closer to
        // a Gaussian.
        for (int pass = 0; pass < 2; pass++) {
            // Rows: height lines of width pixels, 1 apart, with lines width apart. The result goes
            // into buffer.
            boxBlur(pixels, buffer, height, width, 1, width);
            // Columns: width lines of height pixels, width apart. The result goes back into pixels
            // for the next round.
            boxBlur(buffer, pixels, width, height, width, 1);
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /**
     * Edges average fewer pixels instead of padding. With radius 8, pixel 0 averages 9 pixels and
     * inner pixels average 17.
     */
    private static void boxBlur(int[] in, int[] out, int count, int length, int step, int lineStep) {
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - BLUR_RADIUS); k <= Math.min(length - 1, i + BLUR_RADIUS); k++) {
                    int c = in[base + k * step];
                    // >>> keeps alpha unsigned; >> would sign-extend any alpha above 127.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // n is at least 1 because the window always holds pixel i. Integer division
                // truncates each average.
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    /**
     * Saves the bitmap as a JPEG named fileName in dir and returns its path, or null when it could
     * not be written.
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String fileName) {
        File folder = new File(dir);
        // An existing folder is used as it is. A folder that cannot be created gives null.
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, fileName);
        // try-with-resources closes the stream even when writing fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90. JPEG has no alpha, so transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger2.error(TAG, "save failed: " + e.getMessage());
            return null;
        }
    }
}
