/*
 * Maps animation progress to a value that rises and falls in two shrinking hops with flat
 * stretches at zero between and after them, so the animated property bounces twice and ends where
 * it began.
 */
package com.calteria.app;

import android.view.animation.Interpolator;

/**
 * 自定义差值器
 */
public class BounceInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        if (input < 0.25f) {
            // 第一阶段：顶点在 0.125、最高为 0.6 的抛物线，两端为 0
            return (float) Math.pow(input - 0.125, 2.0) * -38.4f + 0.6f;
        }
        else if (input >= 0.5f && input < 0.75f) {
            // 第二阶段：顶点在 0.625、最高为 0.3 的抛物线，两端为 0
            return (float) Math.pow(input - 0.625, 2.0) * -19.2f + 0.3f;
        }
        else {
            // 其余区间保持为 0
            return 0;
        }
    }
}
