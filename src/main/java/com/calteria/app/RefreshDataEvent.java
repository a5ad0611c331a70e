package com.calteria.app;

/**
 * Asks the chat list to listen to (and, with needAdd, to list) the chat with a user, as a row of
 * the given match type.
 */
public class RefreshDataEvent {
    public final ChatMatchItem item;
    public final boolean needAdd;

    public RefreshDataEvent(User user, int matchType) {
        // needAdd defaults to false: the list listens to the chat without adding a row.
        this(user, matchType, false);
    }

    public RefreshDataEvent(int userId, String username, String picture, String deviceToken, int matchType) {
        this(userId, username, picture, deviceToken, matchType, false);
    }

    public RefreshDataEvent(int userId, String username, String picture, String deviceToken, int matchType,
                            boolean needAdd) {
        // The user carries only the id, name, picture and device token. Every other User field
        // keeps its default.
        this(newUser(userId, username, picture, deviceToken), matchType, needAdd);
    }

    public RefreshDataEvent(User user, int matchType, boolean needAdd) {
        // A new ChatMatchItem is made for each event, so no two events share an item.
        item = new ChatMatchItem();
        item.setUser(user);
        item.setMatchType(matchType);
        this.needAdd = needAdd;
    }

    public static User newUser(int userId, String username, String picture, String deviceToken) {
        User user = new User();
        user.setId(userId);
        user.setUsername(username);
        user.setPicture(picture);
        user.setDeviceToken(deviceToken);
        return user;
    }

    public ChatMatchItem getItem() {
        return item;
    }
}
