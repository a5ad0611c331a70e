package com.calteria.app;

/**
 * Posted when a start-of-work reminder was shown to the host.
 */
public class WorkReminderEvent {
}
