package com.calteria.app;

/** Sizes of the app's worker pools. */
public class ThreadConfig {

    /**
     * Read once when the class loads; the runtime reports at least 1.
     */
    public static final int POOL_SIZE = Runtime.getRuntime().availableProcessors();
}
