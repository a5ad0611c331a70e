package com.calteria.app;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Frame animations shown in an ImageView.
 */
public class FrameAnimationUtils {

    /**
     * Shows the animation list and plays it from its first frame. A drawable that is not an
     * animation list is just shown.
     */
    public static void playFrameAnimation(ImageView view, int animRes) {
        view.setImageResource(animRes);
        Drawable drawable = view.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            animation.stop();
            animation.start();
        }
    }
}
