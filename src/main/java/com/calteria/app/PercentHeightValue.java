/*
 * Length given as a fraction of a rectangle's height: resolveHeight multiplies the rect height by
 * the fraction, so a height of 200 with 0.25 gives 50. Two values are equal when their fractions
 * compare equal with ==, and the hash comes from the boxed fraction.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import androidx.annotation.FloatRange;
import android.graphics.RectF;

import java.util.Arrays;

public final class PercentHeightValue implements LengthValue {

    public final float fraction;

    /**
     * @param fraction 高度系数
     */
    public PercentHeightValue(@FloatRange(from = 0, to = 1) float fraction) {
        this.fraction = fraction;
    }

    @FloatRange(from = 0, to = 1)
    public float getFraction() {
        return fraction;
    }

    @Override
    public float resolveHeight(@NonNull RectF boundsRect) {
        return boundsRect.height() * getFraction();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PercentHeightValue)) {
            return false;
        }
        PercentHeightValue other = (PercentHeightValue) o;
        return fraction == other.fraction;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {fraction});
    }
}
