package com.calteria.app;

/**
 * Told where a dragged view came to rest once its settle animation ends.
 */
public interface OnSettleListener {
    /**
     * x and y are the resting place, given after the animation ends.
     */
    void onSettle(float x, float y);
}
