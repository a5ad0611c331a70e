package com.calteria.app;

/**
 * Posted when a chat room has ended, with the partner's id, name, picture and device token and
 * the end code.
 */
public class RoomEndEvent {

    /**
     * All fields are final and set once at posting, so subscribers cannot change them.
     */
    public final int userId;
    public final String username;
    public final String picture;
    public final String deviceToken;
    /**
     * The end code as the poster gave it. This class gives it no meaning.
     */
    public final int code;

    public RoomEndEvent(int userId, String username, String picture, String deviceToken, int code) {
        this.userId = userId;
        this.username = username;
        this.picture = picture;
        this.deviceToken = deviceToken;
        this.code = code;
    }
}
