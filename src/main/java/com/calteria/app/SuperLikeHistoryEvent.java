package com.calteria.app;

/**
 * Posted when a super-like chat with a user was created.
 */
public class SuperLikeHistoryEvent {
    public final ChatMatchItem item;

    public SuperLikeHistoryEvent(ChatMatchItem item) {
        this.item = item;
    }

    public ChatMatchItem getItem() {
        return item;
    }
}
