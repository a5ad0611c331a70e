package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A random match handed to the call screens: the room, the matched host, how the match was made
 * and the users holding random cards.
 */
public class RandomMatchData implements Serializable {
    /**
     * Parsing follows the SerializedName strings, so Java fields can be renamed. The strings must
     * match the server's keys.
     */
    @SerializedName("room_id")
    public String roomId;
    @SerializedName("room_key")
    public String roomKey;
    @SerializedName("host")
    public User host;
    /**
     * Plain ints as sent by the server. Gson leaves them 0 when missing.
     */
    @SerializedName("match_type")
    public int matchType;
    @SerializedName("match_range")
    public int matchRange;
    @SerializedName("gender")
    public String gender;
    @SerializedName("entrance")
    public String entrance;
    /**
     * Null when the answer has no "users" key, so check it before iterating.
     */
    @SerializedName("users")
    public ArrayList<RoomUserList.RoomUser> users;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomKey() {
        return roomKey;
    }

    public User getHost() {
        return host;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getMatchRange() {
        return matchRange;
    }

    public String getGender() {
        return gender;
    }

    public String getEntrance() {
        return entrance;
    }

    public ArrayList<RoomUserList.RoomUser> getUsers() {
        return users;
    }
}
