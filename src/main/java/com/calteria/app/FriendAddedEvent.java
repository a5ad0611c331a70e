package com.calteria.app;

/**
 * Posted when another user became the user's friend.
 */
public class FriendAddedEvent {
    public final int senderId;
    public final String username;
    public final String picture;
    public final String deviceToken;

    /**
     * All fields are final and stored as given; the strings may be null.
     */
    public FriendAddedEvent(int senderId, String username, String picture, String deviceToken) {
        this.senderId = senderId;
        this.username = username;
        this.picture = picture;
        this.deviceToken = deviceToken;
    }

    public int getSenderId() {
        return senderId;
    }

    public String getUsername() {
        return username;
    }

    public String getPicture() {
        return picture;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
