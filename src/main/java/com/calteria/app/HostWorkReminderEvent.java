package com.calteria.app;

/**
 * Posted to remind a live host of going on work, so the suspension switch animates again.
 */
public class HostWorkReminderEvent {
}
