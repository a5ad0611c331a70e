package com.calteria.app;

/**
 * Posted when home opens the instant page for an online tip about a popular user.
 */
public class PopularOnlineTipEvent {
    public final int userId;

    public PopularOnlineTipEvent(int userId) {
        // The id of the popular user the tip is about.
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}
