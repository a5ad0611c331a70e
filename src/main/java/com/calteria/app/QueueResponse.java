package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to joining the random queue: 200 queued with the room's settings, 202 refused (for
 * deniedUserId), 203 not enough coins.
 */
public class QueueResponse implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    /**
     * Only meaningful with code 202. Gson leaves it 0 when the key is missing.
     */
    @SerializedName("denied_user_id")
    public int deniedUserId;
    /**
     * The room settings under "data", expected with code 200. Null when the key is absent.
     */
    @SerializedName("data")
    public RoomConfig roomConfig;

    public int getCode() {
        return code;
    }

    public int getDeniedUserId() {
        return deniedUserId;
    }

    public RoomConfig getRoomConfig() {
        return roomConfig;
    }

    @Override
    public String toString() {
        return "QueueResponse{code=" + code + ", msg=" + msg + ", deniedUserId=" + deniedUserId + "}";
    }
}
