package com.calteria.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that blurs the image with the given radius (in pixels, at most 25) and,
 * when a corner radius is given, rounds its corners.
 */
public class BlurTransformation extends BitmapTransformation {

    public static final String ID = "com.calteria.app.BlurTransformation";

    public final int radius;
    public final int cornerRadius;

    public BlurTransformation(Context context, float radius) {
        this(context, radius, 0);
    }

    public BlurTransformation(Context context, float radius, int cornerRadius) {
        // Rounded, then clamped to 1..25: 0.4 gives 1 and 30 gives 25.
        this.radius = Math.max(1, Math.min(25, Math.round(radius)));
        // 0 or less leaves the corners square.
        this.cornerRadius = cornerRadius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Two passes of a box blur, horizontal then vertical.
        boxBlur(pixels, buffer, height, width, 1, width);
        boxBlur(buffer, pixels, width, height, width, 1);
        // Glide's pool may hand back a reused bitmap. setPixels overwrites every pixel, so it is
        // not cleared first.
        Bitmap blurred = pool.get(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        if (cornerRadius <= 0) {
            return blurred;
        }
        Bitmap rounded = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // A pooled bitmap may hold old pixels; clearing them keeps the rounded-off corners
        // transparent.
        rounded.eraseColor(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(blurred, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(rounded).drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);
        // blurred only served as the shader's source for the finished drawing, so it goes back to
        // the pool.
        pool.put(blurred);
        return rounded;
    }

    /**
     * Averages each pixel with its neighbours within the radius along one direction: lines of
     * length {@code length}, {@code count} of them, with {@code step} between pixels of a line and
     * {@code lineStep} between lines.
     */
    public void boxBlur(int[] in, int[] out, int count, int length, int step, int lineStep) {
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line ends. With radius 3, pixel 0 averages 4
                // pixels.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    /**
     * Equal radius and corner radius give the same output, which Glide's caches match keys on.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).cornerRadius == cornerRadius;
    }

    @Override
    public int hashCode() {
        // Built only from the two fields that equals compares.
        return ID.hashCode() + radius * 1000 + cornerRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Both values go into the disk cache key: radius 5 and corner radius 10 add "5_10" after
        // the ID.
        messageDigest.update((ID + radius + "_" + cornerRadius).getBytes(Charset.forName("UTF-8")));
    }
}
