package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The caller's balance after a call's time was charged, and the minutes a call is given by
 * default.
 */
public class CoinBalance implements Serializable {
    /**
     * Gson reads these from the JSON keys coins and default_minutes; the field names may change
     * freely.
     */
    @SerializedName("coins")
    public int coins;
    @SerializedName("default_minutes")
    public int defaultMinutes;

    public int getCoins() {
        return coins;
    }

    public int getDefaultMinutes() {
        return defaultMinutes;
    }
}
