package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

/**
 * Push type 0: a plain notification; "data" is itself a JSON object string copied into the launch intent's extras.
 */
@Keep
public class CommonMessage {

    public String title;

    public String body;

    /**
     * Null when the push carries no data key, so check it before copying it into the extras.
     */
    public String data;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getData() {
        return data;
    }
}
