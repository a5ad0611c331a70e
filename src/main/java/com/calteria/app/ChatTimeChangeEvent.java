package com.calteria.app;

/**
 * Posted when the user's remaining chat time changes, so the mine page shows it again.
 */
public class ChatTimeChangeEvent {
}
