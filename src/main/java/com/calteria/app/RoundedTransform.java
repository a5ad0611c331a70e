package com.calteria.app;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Glide's rounded corners, with the radius given in dp.
 */
public class RoundedTransform extends RoundedCorners {
    public RoundedTransform(Context context, int radiusDp) {
        super(Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
    }
}
