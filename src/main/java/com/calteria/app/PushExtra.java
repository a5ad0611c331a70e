package com.calteria.app;

/**
 * The extras of a push intent that PushNotificationManager.dispatch reads: the action to take and
 * its parameter.
 */
public enum PushExtra {
    /**
     * These strings are the extra keys that dispatch looks up, so both sides must use the same
     * names.
     */
    ACTION("action"),
    PARAM("param");

    public final String key;

    PushExtra(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
