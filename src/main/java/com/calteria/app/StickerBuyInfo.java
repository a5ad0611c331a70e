package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's wallet after a purchase: the coins left.
 */
public class StickerBuyInfo implements Serializable {
    /**
     * All three getters return this one field, so a change to it changes what every reader sees.
     */
    @SerializedName("coins")
    public int coins;

    public int getCoins() {
        return coins;
    }

    /** The same coins, as the wallet request reads them. */
    public int getVideoCardStatus() {
        return coins;
    }

    /** The same coins, as the live host's sticker purchase reads them. */
    public int getStatus() {
        return coins;
    }
}
