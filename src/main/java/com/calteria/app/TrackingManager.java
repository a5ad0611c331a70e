package com.calteria.app;

import android.os.SystemClock;

/**
 * Measures how long a screen is on show: time counts between resume and pause, start and clear
 * begin and end a measure.
 */
public class TrackingManager {
    public static TrackingManager instance;
    public long trackedMillis;
    public long resumedAt = -1;

    public static synchronized TrackingManager getInstance() {
        if (instance == null) {
            instance = new TrackingManager();
        }
        return instance;
    }

    public void startTracking() {
        trackedMillis = 0;
        resumedAt = -1;
    }

    public void resumeTracking() {
        if (resumedAt < 0) {
            resumedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pauseTracking() {
        if (resumedAt >= 0) {
            trackedMillis += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = -1;
        }
    }

    public void clearTracking() {
        trackedMillis = 0;
        resumedAt = -1;
    }

    /**
     * The time on show so far, counting a running stretch.
     */
    public long getTrackedMillis() {
        return trackedMillis + (resumedAt >= 0 ? SystemClock.elapsedRealtime() - resumedAt : 0);
    }
}
