package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the server gives to join a call's RTC channel: room and channel, the token and uid to join
 * with, the user on the other side and the users holding random cards.
 */
public class RoomJoinData implements Serializable {
    @SerializedName("room_id")
    public String roomId;
    @SerializedName("channel_id")
    public String channelId;
    @SerializedName("channel_name")
    public String channelName;
    @SerializedName("token")
    public String token;
    /**
     * Kept as the string the server sends.
     */
    @SerializedName("uid")
    public String uid;
    @SerializedName("user")
    public User user;
    /**
     * Null when the server sends no room_users.
     */
    @SerializedName("room_users")
    public ArrayList<RoomUserList.RoomUser> roomUsers;

    public String getRoomId() {
        return roomId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public User getUser() {
        return user;
    }

    public ArrayList<RoomUserList.RoomUser> getRoomUsers() {
        return roomUsers;
    }

    @Override
    public String toString() {
        // Leaves out the token and the user, so logging this object does not print the join token.
        return "RoomJoinData{roomId=" + roomId + ", channelId=" + channelId + ", channelName=" + channelName
                + ", uid=" + uid + "}";
    }
}
