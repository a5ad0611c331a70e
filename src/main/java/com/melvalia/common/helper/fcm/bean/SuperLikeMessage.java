package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

/**
 * Push type 8: a super like from another user.
 */
@Keep
public class SuperLikeMessage {

    public int user_id;

    public String username;

    public String picture;

    public String device_token;

    /**
     * These three keys are camelCase in the push JSON, unlike the snake_case ones above. The names
     * must match exactly or the values stay 0.
     */
    public int sendState;

    public String notify_content;

    public int isFriend;

    public int userStatus;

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

    public int getSendState() {
        return sendState;
    }

    public String getNotify_content() {
        return notify_content;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public int getUserStatus() {
        return userStatus;
    }
}
