package com.android.customview.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A user's round avatar, loaded from a url, a resource or a bitmap. A VIP user's avatar gets a
 * gold ring.
 */
public class AvatarView extends CircleImageView {

    /**
     * The ring colour is opaque gold.
     */
    public static final int VIP_RING_COLOR = Color.rgb(0xF5, 0xB7, 0x00);

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadAvatar(String url) {
        Glide.with(getContext()).load(url).into(this);
    }

    public void loadAvatarResource(int resId) {
        setImageResource(resId);
    }

    public void setAvatarBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /**
     * The colour is set either way. The width is 2dp when shown and 0 to hide it. For example, 2 ×
     * 2.75 density = 5.5, which rounds to 6px.
     */
    public void setVipMaskShow(boolean show) {
        setBorderColor(VIP_RING_COLOR);
        setBorderWidth(show ? Math.round(2 * getResources().getDisplayMetrics().density) : 0);
    }
}
