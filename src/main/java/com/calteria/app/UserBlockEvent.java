package com.calteria.app;

/**
 * Posted when the user blocked or unmatched another user.
 */
public class UserBlockEvent {
    public final int userId;

    public UserBlockEvent(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}
