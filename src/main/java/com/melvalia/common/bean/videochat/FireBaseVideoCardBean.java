package com.melvalia.common.bean.videochat;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The video card node of a call room: present once the caller used a video card for the call.
 */
@Keep
public class FireBaseVideoCardBean implements Serializable {
    public static final long serialVersionUID = 1L;

    public int user_id;
    public long timestamp;

    public FireBaseVideoCardBean() {
    }

    @Override
    public String toString() {
        return "FireBaseVideoCardBean{user_id=" + user_id + ", timestamp=" + timestamp + "}";
    }
}
