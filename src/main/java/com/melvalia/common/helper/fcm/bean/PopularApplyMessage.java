package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

/**
 * Push type 20: the result of the user's popular-list application.
 */
@Keep
public class PopularApplyMessage {

    public int user_id;

    /**
     * The text comes with the push; it is null when the key is absent.
     */
    public String notify_content;

    public int getUser_id() {
        return user_id;
    }

    public String getNotify_content() {
        return notify_content;
    }
}
