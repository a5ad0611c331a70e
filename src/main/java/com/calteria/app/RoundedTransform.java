package com.calteria.app;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide's rounded corners, with the radius given in dp.
 */
public class RoundedTransform extends BitmapTransformation {
    public static final byte[] ID_BYTES = RoundedTransform.class.getName().getBytes(Charset.forName("UTF-8"));

    public final int radiusPx;

    public RoundedTransform(Context context, int radiusDp) {
        // 8dp at density 3.0 becomes 24px. The pixel value, not the dp value, drives equality and
        // the cache key.
        radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // Equality, hashCode and the disk cache key must all depend on the same radius, or Glide
        // mixes up cached results.
        return o instanceof RoundedTransform && ((RoundedTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return RoundedTransform.class.getName().hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The 4 bytes of the pixel radius, so the same dp on screens of different density is
        // cached separately.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
