package com.calteria.app;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to its bounds with corners of the given radius.
 */
public class RoundOutlineProvider extends ViewOutlineProvider {
    public final float radius;

    public RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Reads the view's size on every call. Clipping also needs setClipToOutline(true) on the
        // view.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
