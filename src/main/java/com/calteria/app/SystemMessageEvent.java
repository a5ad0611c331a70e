package com.calteria.app;

/**
 * Posted when home opens the message page for a system-message notification.
 */
public class SystemMessageEvent {
}
