package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

/**
 * Push type 10: the user's popular-list state; 1 means on the list.
 */
@Keep
public class PopularStateMessage {

    public int user_id;

    /**
     * Any value other than 1 means off the list, including an absent key's 0.
     */
    public int status;

    public int getUser_id() {
        return user_id;
    }

    public int getStatus() {
        return status;
    }
}
