package com.calteria.app;

/**
 * Linear interpolation over a part of a transition's progress.
 */
public final class Interpolation {
    /**
     * Returns startValue before startFraction, endValue after endFraction, and the linear blend of
     * the two in between.
     */
    public static int lerp(int startValue, int endValue, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return startValue;
        }
        if (fraction > endFraction) {
            return endValue;
        }
        // For example, 0 to 100 over 0.2 to 0.6 at a fraction of 0.4 gives t = 0.5, so 50.
        // startFraction must be below endFraction.
        float t = (fraction - startFraction) / (endFraction - startFraction);
        // The cast truncates toward zero.
        return (int) (startValue + t * (endValue - startValue));
    }
}
