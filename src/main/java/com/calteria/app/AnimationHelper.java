package com.calteria.app;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The first stage of a card leaving the feature list: the card dips and comes back to full size
 * while its like or dislike mask shows; the listener then runs the slide out.
 */
public class AnimationHelper {

    public static final long OUT_DURATION_MS = 300;

    /**
     * Returns the animator, not started, with the listener attached. The card ends at its normal
     * scale, so a recycled view needs no reset.
     */
    public static Animator animateOut(View view, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        // The three values are spread over the duration, so over 300 ms the card reaches 95% near
        // 150 ms and is back to 100% at the end.
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.95f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.95f, 1f));
        set.setDuration(OUT_DURATION_MS);
        // The caller starts it; the listener's end callback is what runs the slide out.
        set.addListener(listener);
        return set;
    }
}
