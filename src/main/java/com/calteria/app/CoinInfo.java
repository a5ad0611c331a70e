package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's coin balance as a like or match response reports it.
 */
public class CoinInfo implements Serializable {
    /**
     * Gson fills this from the JSON key of the same name.
     */
    @SerializedName("coins")
    public int coins;

    public int getCoins() {
        return coins;
    }
}
