package com.calteria.app;

import android.view.View;

/**
 * Enables or disables a view; a disabled view is drawn half transparent.
 */
public class ViewUtils {

    public static void setEnabled(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    public static void setViewEnabled(View view, boolean enabled) {
        setEnabled(view, enabled);
    }
}
