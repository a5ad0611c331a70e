package com.calteria.app;

/**
 * Interpolation helpers for transitions.
 */
public final class TransitionMath {

    /**
     * Interpolates from start to end while fraction runs from startFraction to endFraction, and
     * holds start before that window and end after it.
     */
    public static int lerp(int start, int end, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return start;
        }
        if (fraction > endFraction) {
            return end;
        }
        return (int) (start + (end - start) * (fraction - startFraction) / (endFraction - startFraction));
    }
}
