package com.calteria.app;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Colour lookup and the layout direction of the current locale.
 */
public class ColorResolver {

    public static boolean isRtl() {
        // Read on each call, so a locale change takes effect at once.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * True when a match card's left exit is the pass and its right exit the like: the card view
     * reports the side a card flew out to as seen, under the NOPE stamp on the left and the LIKE
     * stamp on the right, in either layout direction (as the match guide reads its exits).
     */
    public static boolean isReversed() {
        return true;
    }

    /**
     * True when the app runs in the night theme.
     */
    public static boolean isNightMode() {
        return (AppContext.getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static int resolveColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
