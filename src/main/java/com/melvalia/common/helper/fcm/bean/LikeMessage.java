package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

/**
 * Push type 2: someone liked the user.
 */
@Keep
public class LikeMessage {

    public int user_id;

    public String username;

    public String picture;

    public String notify_content;

    /**
     * An int flag from the push, not a boolean; when the key is absent it parses as 0.
     */
    public int is_robot;

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getPicture() {
        return picture;
    }

    public String getNotify_content() {
        return notify_content;
    }

    public int getIs_robot() {
        return is_robot;
    }
}
