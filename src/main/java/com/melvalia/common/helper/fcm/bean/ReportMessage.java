package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

/**
 * Push type 13: the user was reported.
 */
@Keep
public class ReportMessage {

    /**
     * An absent user_id parses as 0, never as null.
     */
    public int user_id;

    public int getUser_id() {
        return user_id;
    }
}
