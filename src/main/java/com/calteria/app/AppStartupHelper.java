package com.calteria.app;

/**
 * Work that starts once a logged-in user reaches home.
 */
public class AppStartupHelper {

    /**
     * Arms the daily reminder alarm; the scheduler itself checks the notification permission and
     * the server switch.
     */
    public static void init() {
        // No guard against repeated calls here; each call goes straight to the scheduler.
        NotificationScheduler.getInstance().scheduleReminder();
    }
}
