package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

/**
 * Push type 12: a popular host came online.
 */
@Keep
public class PopularOnlineMessage {

    public int user_id;

    /**
     * The text comes with the push; it is null when absent.
     */
    public String notify_content;

    public int getUser_id() {
        return user_id;
    }

    public String getNotify_content() {
        return notify_content;
    }
}
