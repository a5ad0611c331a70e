package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's answer to joining a video room: its code, the caller's card status, the video card
 * used, and when the call started (server time, seconds).
 */
public class RoomStateResponse implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    /**
     * Null when the answer has no data object, so check it before reading getVideoCardStatus.
     */
    @SerializedName("data")
    public RoomStateData data;
    /**
     * Sits at the top level, next to data, not inside it.
     */
    @SerializedName("video_card")
    public User.VideoCard videoCard;
    /**
     * Seconds, not milliseconds. For example, 1000 s is 1000000 ms when compared with
     * System.currentTimeMillis.
     */
    @SerializedName("start_time")
    public long startTime;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RoomStateData getData() {
        return data;
    }

    public User.VideoCard getVideoCard() {
        return videoCard;
    }

    public long getStartTime() {
        return startTime;
    }

    public static class RoomStateData implements Serializable {
        @SerializedName("video_card_status")
        public int videoCardStatus;

        public int getVideoCardStatus() {
            return videoCardStatus;
        }
    }
}
