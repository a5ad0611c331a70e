package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to a like: the response code (200 done, 203 not enough coins), the coin balance
 * after it, and, when the two users now like each other, the "EACH_LIKED" type with the partner.
 */
public class LikeResult extends EachLikedMessage implements Serializable {
    @SerializedName("code")
    public int code;

    /**
     * Null when the answer has no coin_info, since Gson leaves missing fields unset.
     */
    @SerializedName("coin_info")
    public CoinInfo coinInfo;

    public int getCode() {
        return code;
    }

    public CoinInfo getCoinInfo() {
        return coinInfo;
    }
}
