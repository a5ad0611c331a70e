package com.calteria.app;

/**
 * Whether the unread badge was refreshed since the last push notification.
 */
public class BadgeState {
    /**
     * Static, so it starts false each time the process starts.
     */
    public static boolean refreshed;
}
