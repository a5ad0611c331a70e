package com.calteria.app;

/**
 * Receives progress as it changes.
 */
public interface BaseProgressListener {
    /**
     * Called with each new progress value.
     */
    void onProgress(int progress);
}
