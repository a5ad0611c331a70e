package com.calteria.app;

/**
 * Run by AppStateManager when its turn comes.
 */
public interface ReadyCallback {
    /**
     * Takes no arguments and returns nothing, so anything it needs must be captured.
     */
    void onReady();
}
