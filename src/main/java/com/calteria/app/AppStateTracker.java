package com.calteria.app;

/**
 * The app's foreground/background state as ActivityStackManager sees it: onForeground runs once
 * per return from background, onBackground when the last unfiltered activity stops.
 */
public class AppStateTracker {

    public static AppStateTracker instance;

    public boolean foreground;
    /** When the app last went to background; 0 until it first does. */
    public long backgroundSince;

    public static AppStateTracker getInstance() {
        // Lazy creation without a lock.
        if (instance == null) {
            instance = new AppStateTracker();
        }
        return instance;
    }

    public void onForeground() {
        foreground = true;
        // Skipped on the first foreground, when backgroundSince is still 0.
        if (backgroundSince > 0) {
            // Wall-clock difference: to background at 10000 and back at 13500 logs "after 3500
            // ms".
            Logger2.d("AppStateTracker", "back to foreground after " + (System.currentTimeMillis() - backgroundSince) + " ms");
        }
    }

    public void onBackground() {
        foreground = false;
        backgroundSince = System.currentTimeMillis();
        Logger2.d("AppStateTracker", "to background");
    }
}
