package com.calteria.app;

import java.io.InputStream;

/**
 * Counts the guarded streams that have been closed.
 */
public final class StreamMonitor {
    public static int closedCount;

    /**
     * closedCount changes only inside this synchronized method.
     */
    public static synchronized void onClose(InputStream stream) {
        closedCount++;
    }
}
