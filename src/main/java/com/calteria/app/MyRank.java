package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The current user's place in a gift ranking; a negative rank number means unranked.
 */
public class MyRank implements Serializable {
    /**
     * Fixed so data serialized earlier still reads back.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Check the sign before showing it: a negative number means unranked.
     */
    @SerializedName("rank")
    public int rankNumber;

    @SerializedName("coins")
    public int coinCount;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar")
    public String avatarUrl;

    public int getRankNumber() {
        return rankNumber;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
