package com.calteria.app;

/**
 * Posted when the notification settings have been loaded.
 */
public class NotificationSettingEvent {
}
