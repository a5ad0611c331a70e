package com.calteria.app;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Named countdowns, e.g. the time left on a video card ("video_type_random", "video_type_feature",
 * "video_type_party"). A countdown ends, and leaves the maps, when its time has run out.
 */
public class CountDownManager {

    public static CountDownManager instance;

    /**
     * Key to the elapsed-realtime millisecond at which the countdown ends.
     */
    public final Map<String, Long> endTimes = new HashMap<>();

    /**
     * The single instance is made lazily, under the class lock.
     */
    public static synchronized CountDownManager getInstance() {
        if (instance == null) {
            instance = new CountDownManager();
        }
        return instance;
    }

    /**
     * Pads a one-digit number with a leading zero: "5" gives "05".
     */
    public static String padTime(String time) {
        // null and strings of two or more characters come back unchanged.
        return time != null && time.length() == 1 ? "0" + time : time;
    }

    public synchronized void startCountDown(String key, long millis) {
        if (millis > 0) {
            // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so a
            // countdown stays right when the user resets the clock.
            endTimes.put(key, SystemClock.elapsedRealtime() + millis);
        } else {
            // A zero or negative time drops any countdown running under the key.
            endTimes.remove(key);
        }
    }

    public void startTimer(String key, long millis) {
        startCountDown(key, millis);
    }

    /**
     * The milliseconds left on each running countdown.
     */
    public synchronized Map<String, Long> getRemainingMap() {
        long now = SystemClock.elapsedRealtime();
        Map<String, Long> remaining = new HashMap<>();
        Iterator<Map.Entry<String, Long>> it = endTimes.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Long> entry = it.next();
            long left = entry.getValue() - now;
            if (left > 0) {
                remaining.put(entry.getKey(), left);
            } else {
                // Expired countdowns are removed during the read, through the iterator, so the
                // loop stays valid.
                it.remove();
            }
        }
        // A new map is returned, so callers can't change the stored end times.
        return remaining;
    }

    public Map<String, Long> getTimers() {
        return getRemainingMap();
    }

    /**
     * The seconds left on the coin recharge sale that MarketingActivityManager runs (type 1), at
     * extrapolated server time; 0 when none runs.
     */
    public long getRemainingTime() {
        MarketingActivityManager manager = MarketingActivityManager.getInstance();
        ActivityItem sale = manager.getActiveActivity(1);
        if (sale == null) {
            return 0;
        }
        // Server time now is the server time at init plus the elapsed time since then, so the
        // device clock plays no part.
        long now = manager.serverStartTime + (SystemClock.elapsedRealtime() - manager.initElapsedTime);
        // A sale already past its end gives 0, not a negative number.
        return Math.max(0, (sale.getEndTime() - now) / 1000);
    }

    /**
     * The time left on the coin recharge sale as "HH:mm:ss"; empty when none runs.
     */
    public String getCountDownText() {
        long seconds = getRemainingTime();
        if (seconds <= 0) {
            return "";
        }
        // 3725 s gives "01:02:05". Hours don't wrap at 24, so 90000 s gives "25:00:00".
        return padTime(String.valueOf(seconds / 3600)) + ":" + padTime(String.valueOf(seconds / 60 % 60))
                + ":" + padTime(String.valueOf(seconds % 60));
    }

    public synchronized void cancelAll() {
        endTimes.clear();
    }
}
