package com.calteria.app;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Colour lookup and the layout direction of the current locale.
 */
public class ColorResolver {

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * True when left and right are mirrored, as in a right-to-left layout.
     */
    public static boolean isReversed() {
        return isRtl();
    }

    public static int resolveColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
