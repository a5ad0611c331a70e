package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How a queued random call is run: its match type and range, the coins charged every costInterval
 * seconds, the caller's coins and the users holding random cards.
 */
public class RoomConfig implements Serializable {
    /**
     * These names must match the server's JSON keys. A field can be renamed only if its annotation
     * keeps the key.
     */
    @SerializedName("match_type")
    public int matchType;
    @SerializedName("match_range")
    public int matchRange;
    @SerializedName("coins")
    public int coins;
    /**
     * With coinCost 10 and costInterval 60, a call is charged 10 coins per minute.
     */
    @SerializedName("coin_cost")
    public int coinCost;
    @SerializedName("cost_interval")
    public int costInterval;
    /**
     * Null when the JSON has no room_users. Gson leaves a missing field null rather than making an
     * empty list.
     */
    @SerializedName("room_users")
    public ArrayList<RoomUserList.RoomUser> roomUsers;

    public int getMatchType() {
        return matchType;
    }

    public int getMatchRange() {
        return matchRange;
    }

    public int getCoins() {
        return coins;
    }

    public int getCoinCost() {
        return coinCost;
    }

    public int getCostInterval() {
        return costInterval;
    }

    public ArrayList<RoomUserList.RoomUser> getRoomUsers() {
        return roomUsers;
    }
}
