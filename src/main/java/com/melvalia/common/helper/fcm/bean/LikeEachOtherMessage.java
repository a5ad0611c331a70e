package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

/**
 * Push type 1: the user and another liked each other.
 */
@Keep
public class LikeEachOtherMessage {

    public int user_id;

    public String username;

    public String picture;

    public String device_token;

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getPicture() {
        return picture;
    }

    public String getDevice_token() {
        return device_token;
    }
}
