package com.calteria.app;

/**
 * Posted when a video is removed from the user's list; the video's orderBy holds the slot it had.
 */
public class PayloadHolder {
    public User.UserVideo value;

    public PayloadHolder(User.UserVideo value) {
        // Keeps the given reference; no copy is made.
        this.value = value;
    }

    public User.UserVideo getValue() {
        return value;
    }
}
