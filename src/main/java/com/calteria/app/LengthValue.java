package com.calteria.app;

import android.graphics.RectF;

/**
 * A length worked out from a bounding rectangle, such as PercentHeightValue's share of its height.
 */
public interface LengthValue {
    /**
     * Works the length out from boundsRect as it is passed in.
     */
    float resolveHeight(RectF boundsRect);
}
