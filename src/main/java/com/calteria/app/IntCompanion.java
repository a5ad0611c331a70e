package com.calteria.app;

import android.content.res.Resources;

/**
 * Screen metrics read once from the system resources.
 */
public final class IntCompanion {
    /** The screen's width in pixels. */
    public static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
}
