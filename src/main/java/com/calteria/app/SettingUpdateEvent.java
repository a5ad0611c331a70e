package com.calteria.app;

/**
 * Posted when the notification settings changed, so the mine page rereads its switches.
 */
public class SettingUpdateEvent {
}
