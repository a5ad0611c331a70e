/*
 * Supplies curve factories that turn an animation fraction into a pair of alpha values (0x00 to
 * 0xFF) for the outgoing and incoming content. getFadeProvider picks one of them by an integer
 * mode.
 */
package com.calteria.app;

import android.os.Build;
import androidx.annotation.RequiresApi;

/**
 * 渐变动画支持
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class FadeTransitions {

    public static final CurveFactory FADE_IN = (fraction, startFraction, endFraction) ->
            Curve.endOnTop(0xFF, TransitionMath.lerp(0x00, 0xFF, startFraction, endFraction, fraction));

    public static final CurveFactory FADE_OUT = (fraction, startFraction, endFraction) ->
            Curve.startOnTop(TransitionMath.lerp(0xFF, 0x00, startFraction, endFraction, fraction), 0xFF);

    public static final CurveFactory crossFade = (fraction, startFraction, endFraction) -> Curve.startOnTop(TransitionMath.lerp(0xFF, 0x00, startFraction, endFraction, fraction),
            TransitionMath.lerp(0x00, 0xFF, startFraction, endFraction, fraction));

    public static final CurveFactory crossFadeEarly = (fraction, startFraction, endFraction) -> {
        // w is the width of the active window. With start 0 and end 1, fadeOutFinish is 0.35: the
        // first alpha falls 0xFF to 0x00 over [0, 0.35], then the second rises 0x00 to 0xFF over
        // [0.35, 1].
        float w = (endFraction - startFraction);
        float fadeOutFinish = startFraction + 0.35f * w;
        return Curve.startOnTop(
                TransitionMath.lerp(0xFF, 0x00, startFraction, fadeOutFinish, fraction),
                TransitionMath.lerp(0x00, 0xFF, fadeOutFinish, endFraction, fraction));
    };

    public static CurveFactory getFadeProvider(int fadeMode, boolean fadeIn) {
        // Mode 1 swaps the choice made by mode 0. Modes 2 and 3 ignore fadeIn. Any other value
        // throws.
        switch (fadeMode) {
            case 0:
                return fadeIn ? FADE_IN : FADE_OUT;
            case 1:
                return fadeIn ? FADE_OUT : FADE_IN;
            case 2:
                return crossFade;
            case 3:
                return crossFadeEarly;
            default:
                throw new IllegalArgumentException("Invalid fade mode: " + fadeMode);
        }
    }
}
