package com.calteria.app;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Builds a view animation from a start value to an end value; the animation starts once the end
 * action is set.
 */
public class ViewPoster {
    public final View view;
    public final ViewPropertyAnimator animator;

    public ViewPoster(View view) {
        this.view = view;
        this.animator = view.animate();
    }

    public static ViewPoster animate(View view) {
        return new ViewPoster(view);
    }

    public ViewPoster toRotationY(float value) {
        animator.rotationY(value);
        return this;
    }

    /**
     * Sets the value right away, so call this before the animation starts.
     */
    public ViewPoster fromRotationY(float value) {
        view.setRotationY(value);
        return this;
    }

    public ViewPoster setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /**
     * Also starts the animation, so set the targets and duration before calling this.
     */
    public ViewPoster withEndAction(Runnable action) {
        animator.withEndAction(action);
        animator.start();
        return this;
    }
}
