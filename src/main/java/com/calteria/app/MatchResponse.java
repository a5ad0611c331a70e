package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to an instant-match request: code 200 with the matched user, 203 without enough
 * coins, 204 or 205 with nobody to match; also the coin balance and the messages used today.
 */
public class MatchResponse extends ApiResponse implements Serializable {
    /**
     * Holds the matched user; with the other codes there is nobody to read here.
     */
    @SerializedName("match_like")
    public MatchLike matchLike;

    @SerializedName("coin_info")
    public CoinInfo coinInfo;

    /**
     * Stays 0 when the response has no used_msg_count, as an int cannot be null.
     */
    @SerializedName("used_msg_count")
    public int usedMsgCount;

    public MatchLike getMatchLike() {
        return matchLike;
    }

    public CoinInfo getCoinInfo() {
        return coinInfo;
    }

    public int getUsedMsgCount() {
        return usedMsgCount;
    }
}
