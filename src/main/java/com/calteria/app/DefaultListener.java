package com.calteria.app;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * Listener whose callbacks do nothing by default; override the ones that are needed.
 */
public abstract class DefaultListener implements MotionLayout.TransitionListener {

    /** Does nothing by default. */
    @Override
    public void onTransitionCompleted(MotionLayout host, int track) {

    }

    /** Does nothing by default. */
    @Override
    public void onTransitionStarted(MotionLayout host, int track, int animation) {

    }

    /** Does nothing by default. */
    @Override
    public void onTransitionChange(MotionLayout host, int track, int animation, float time) {

    }

    /** Does nothing by default. */
    @Override
    public void onTransitionTrigger(MotionLayout host, int track, boolean enabled, float input) {

    }

}
