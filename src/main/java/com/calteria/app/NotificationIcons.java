package com.calteria.app;

import android.content.Context;

/**
 * The icons of the app's notifications.
 */
public class NotificationIcons {

    public static int getSmallIcon() {
        // The launcher icon doubles as the status-bar icon.
        return R.mipmap.ic_launcher;
    }

    /**
     * The side of a notification's large icon, in pixels.
     */
    public static int largeIconSize(Context context) {
        // The system's width dimension is used for both sides, as the icon is square.
        return context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
    }
}
