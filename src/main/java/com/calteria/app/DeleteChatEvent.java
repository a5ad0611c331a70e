package com.calteria.app;

/**
 * Posted when the user deletes the chat with another user from the chat list.
 */
public class DeleteChatEvent {
    /**
     * The other user of the deleted chat.
     */
    public final int userId;

    public DeleteChatEvent(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}
