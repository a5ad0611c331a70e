/*
 * Defines fade curves as FadeFunction2 constants that build an ArgbColor from alpha values, which
 * Interpolation.lerp derives from fraction's place between startFraction and endFraction;
 * selectFade picks one by mode and direction.
 */
package com.calteria.app;

public class FadeTransitions2 {
    public static final FadeFunction2 FADE_IN = new FadeFunction2() {
        @Override
        public ArgbColor evaluate(float fraction, float startFraction, float endFraction) {
            // Only the second alpha moves, rising from 0 to 255 while the first stays fixed at
            // 255.
            return ArgbColor.endOnTop(255, Interpolation.lerp(0, 255, startFraction, endFraction, fraction));
        }
    };

    public static final FadeFunction2 FADE_OUT = new FadeFunction2() {
        @Override
        public ArgbColor evaluate(float fraction, float startFraction, float endFraction) {
            return ArgbColor.startOnTop(Interpolation.lerp(255, 0, startFraction, endFraction, fraction), 255);
        }
    };

    public static final FadeFunction2 CROSS_FADE = new FadeFunction2() {
        @Override
        public ArgbColor evaluate(float fraction, float startFraction, float endFraction) {
            return ArgbColor.startOnTop(Interpolation.lerp(255, 0, startFraction, endFraction, fraction), Interpolation.lerp(0, 255, startFraction, endFraction, fraction));
        }
    };

    public static final FadeFunction2 CROSS_FADE_LATE = new FadeFunction2() {
        @Override
        public ArgbColor evaluate(float fraction, float startFraction, float endFraction) {
            // fade out until 35% of the range, then fade in for the rest
            float midpoint = ((endFraction - startFraction) * 0.35f) + startFraction;
            // With range 0.2 to 0.6, the midpoint is 0.4 × 0.35 + 0.2 = 0.34, so the first alpha
            // falls over 0.2–0.34 and the second rises over 0.34–0.6.
            return ArgbColor.startOnTop(Interpolation.lerp(255, 0, startFraction, midpoint, fraction), Interpolation.lerp(0, 255, midpoint, endFraction, fraction));
        }
    };

    public static FadeFunction2 selectFade(int mode, boolean entering) {
        switch (mode) {
            case 0:
                return entering ? FADE_IN : FADE_OUT;
            case 1:
                // Mode 1 reverses mode 0's pairing, so entering yields FADE_OUT; modes 2 and 3
                // ignore entering, and any other mode throws.
                return entering ? FADE_OUT : FADE_IN;
            case 2:
                return CROSS_FADE;
            case 3:
                return CROSS_FADE_LATE;
            default:
                throw new IllegalArgumentException("Invalid fade mode: " + mode);
        }
    }
}
