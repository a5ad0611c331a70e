package com.calteria.app;

/**
 * Gives the alphas of the outgoing and incoming views at a point of a fade.
 */
public interface FadeFunction2 {
    /**
     * Called with the current fraction and the span of the fade, given by startFraction and
     * endFraction.
     */
    ArgbColor evaluate(float fraction, float startFraction, float endFraction);
}
