package com.calteria.app;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user lets the app post notifications.
 */
public final class NotificationPermission {

    public static boolean areNotificationsEnabled() {
        // The app-level switch only; single channels turned off are not counted.
        return NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled();
    }
}
