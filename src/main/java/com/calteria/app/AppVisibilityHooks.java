package com.calteria.app;

/**
 * Hooks ActivityStackManager runs on visibility changes: onBackground when the app goes to
 * background while the host's floating window shows, onResumed on every unfiltered resume. The
 * time the window was left showing in background is kept until the next resume.
 */
public class AppVisibilityHooks {

    /** When the app went to background with the floating window showing; 0 otherwise. */
    public static long windowBackgroundSince;

    /**
     * Overwritten on every call, so only the latest move to background is timed.
     */
    public static void onBackground() {
        windowBackgroundSince = System.currentTimeMillis();
    }

    public static void onResumed() {
        // Zero means the window was not left showing; resetting it keeps a later resume from
        // logging the same stretch again.
        if (windowBackgroundSince > 0) {
            Logger2.d("AppVisibilityHooks", "window showed in background for " + (System.currentTimeMillis() - windowBackgroundSince) + " ms");
            windowBackgroundSince = 0;
        }
    }
}
