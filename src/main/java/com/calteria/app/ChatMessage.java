package com.calteria.app;

import java.io.Serializable;

/**
 * A chat line: its text, the user it is from (with picture and id), its type (0 text, 1 image,
 * 3 a line shown in a call) and its server time in milliseconds.
 */
public class ChatMessage implements Serializable {
    public String content;
    public User user;
    public String picture;
    public int userId;
    /**
     * The codes are 0 text, 1 image and 3 a line shown in a call; nothing here rejects other
     * values.
     */
    public int type;
    public long time;

    /**
     * picture and userId are stored beside user, and nothing checks that they agree with it.
     */
    public ChatMessage(String content, User user, String picture, int userId, int type, long time) {
        this.content = content;
        this.user = user;
        this.picture = picture;
        this.userId = userId;
        this.type = type;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
