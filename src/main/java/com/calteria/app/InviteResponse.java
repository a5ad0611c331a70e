package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to a video invite: 200 with the room to join, 201 the other side is busy, 202 a
 * content check refused the call (for senderId).
 */
public class InviteResponse implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("sender_id")
    public int senderId;
    /**
     * Gson fills this from "data". It stays null when the answer has no "data".
     */
    @SerializedName("data")
    public RoomUserList roomUserList;

    public int getCode() {
        return code;
    }

    public int getSenderId() {
        return senderId;
    }

    public RoomUserList getRoomUserList() {
        return roomUserList;
    }
}
