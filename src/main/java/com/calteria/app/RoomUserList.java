package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A video room the server opened for an invite: where to join it, with which token, how long it
 * may run, and the users in it.
 */
public class RoomUserList implements Serializable {
    /**
     * These names must match the server's JSON keys. A field can be renamed only if its annotation
     * keeps the key.
     */
    @SerializedName("room_id")
    public String roomId;
    @SerializedName("channel_name")
    public String channelName;
    @SerializedName("token")
    public String token;
    @SerializedName("unique_token")
    public String uniqueToken;
    @SerializedName("total")
    public int total;
    @SerializedName("duration")
    public int duration;
    /**
     * Null when the JSON has no users. Gson does not supply an empty list.
     */
    @SerializedName("users")
    public ArrayList<RoomUser> users;

    public String getRoomId() {
        return roomId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getToken() {
        return token;
    }

    public String getUniqueToken() {
        return uniqueToken;
    }

    public int getTotal() {
        return total;
    }

    public int getDuration() {
        return duration;
    }

    public ArrayList<RoomUser> getUsers() {
        return users;
    }

    @Override
    public String toString() {
        // Leaves out token and uniqueToken. Users print as default Object strings, because
        // RoomUser does not override toString.
        return "RoomUserList{roomId=" + roomId + ", channelName=" + channelName + ", total=" + total
                + ", duration=" + duration + ", users=" + users + "}";
    }

    /** One user of the room, with the lucky draws left to them. */
    public static class RoomUser implements Serializable {
        /**
         * Both values default to 0 when their key is missing from the JSON.
         */
        @SerializedName("user_id")
        public int userId;
        @SerializedName("lucky_count")
        public int luckyCount;

        public int getUserId() {
            return userId;
        }

        public int getLuckyCount() {
            return luckyCount;
        }
    }
}
