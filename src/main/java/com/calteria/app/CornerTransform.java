package com.calteria.app;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that rounds the image's corners, with the radius given in dp.
 */
public class CornerTransform extends BitmapTransformation {

    public static final String ID = "com.calteria.app.CornerTransform";

    public final int radius;

    public CornerTransform(Context context, int radiusDp) {
        // The radius is turned into pixels once, so equals, hashCode and the cache key all use the
        // pixel value. Two dp values that round to the same pixels compare equal.
        this.radius = DensityUtils.dp2px(context, radiusDp);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // This key must change whenever equals would. A radius of 24 px writes
        // "com.calteria.app.CornerTransform24".
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
