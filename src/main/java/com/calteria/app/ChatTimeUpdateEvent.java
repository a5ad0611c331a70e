package com.calteria.app;

/** Tells the recharge panel that the user's chat time changed. */
public class ChatTimeUpdateEvent {
}
