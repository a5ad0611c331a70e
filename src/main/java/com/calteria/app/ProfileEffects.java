package com.calteria.app;

import java.io.Serializable;

/**
 * The effects part of the signed-in profile; its source labels the message events ChatActivity
 * reports.
 */
public class ProfileEffects implements Serializable {

    /**
     * There is no setter in this class; the value is read through getSource.
     */
    public String source;

    public String getSource() {
        return source;
    }
}
