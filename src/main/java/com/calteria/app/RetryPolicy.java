package com.calteria.app;

/**
 * Spaces out retries of a failed fetch: each retry waits the app setting's min_retry_seconds
 * times the number of retries so far, until the given number of retries is used up.
 */
public class RetryPolicy {

    public static RetryPolicy instance;

    public int retries;

    public static synchronized RetryPolicy getInstance() {
        if (instance == null) {
            instance = new RetryPolicy();
        }
        return instance;
    }

    /**
     * The delay in milliseconds before the next retry, or 0 once maxRetries retries were given.
     */
    public synchronized long nextRetryDelay(int maxRetries) {
        if (retries >= maxRetries) {
            return 0;
        }
        AppSetting setting = UserUtils.getAppSetting();
        int seconds = setting != null ? setting.getMinRetrySeconds() : 0;
        // A missing setting or a value of 0 or less turns retries off, and no retry is counted.
        if (seconds <= 0) {
            return 0;
        }
        retries++;
        // With 5 seconds, the first retry waits 5000 ms, the second 10000 ms and the third 15000
        // ms.
        return seconds * 1000L * retries;
    }

    public synchronized void resetRetries(int maxRetries) {
        // After this, the next delay starts again at a single step.
        retries = 0;
    }
}
