package com.calteria.app;

/**
 * Takes a progress value from 0 to 1.
 */
public interface ProgressState {
    /**
     * 0 is none and 1 is complete, so 0.5 is halfway.
     */
    void setValue(float progress);

    float getValue();
}
