package com.calteria.app;

/**
 * Posted when the chat history with a user was cleared.
 */
public class ClearChatEvent {
    /**
     * Final, so every subscriber sees the same user id.
     */
    public final int userId;

    public ClearChatEvent(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}
