/*
 * Turns a distance into a km label from the R.string.km resource, filling it with the input text,
 * or "<1" below one; null, empty or above-1000 input gives an empty string. format converts a
 * Double to text and hands it to formatDistance.
 */
package com.calteria.app;

import android.text.TextUtils;

public class DistanceFormatter {

    public static final long LONG_DURATION_30 = 30L;
    public static final int INT_VALUE_30 = 30;
    public static final long LONG_DURATION_60 = 60L;
    public static final int SIZE_30 = 30;
    public static final long FOUR_HOURS_MS = 14400000L;
    public static final int CODE_401 = 401;
    public static final int COUNT_30 = 30;
    public static final long SIX_MINUTES_MS = 360000L;
    public static final int LIMIT_60 = 60;

    /**
     * A distance in km held as a number; no distance gives an empty string.
     */
    public static String format(Double distance) {
        return distance == null ? "" : formatDistance(String.valueOf(distance));
    }

    public static String formatDistance(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        // Non-numeric text makes parseFloat throw NumberFormatException, which is not caught here.
        float distance = Float.parseFloat(data);

        // Distances above 1000 are not shown
        if (distance > 1000.0F) {
            return "";
        }

        if (distance < 1) {
            return AppContext.getContext().getString(R.string.km, "<1");
        }

        // The original text fills the label, so "12.345" shows unrounded.
        return AppContext.getContext().getString(R.string.km, data);
    }
}
