package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What the host earned in a party, as the audience's settlement reports it.
 */
public class IncomeBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible changes.
     */
    public static final long serialVersionUID = 1L;

    @SerializedName("duration")
    public int duration;
    /**
     * The coins value is kept as the text the server sent.
     */
    @SerializedName("coins")
    public String coins;

    public int getDuration() {
        return duration;
    }

    public String getCoins() {
        return coins;
    }
}
