package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The host's summary of an ended party: how long it ran, what it earned and who came.
 */
public class HostSettleBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible changes such as
     * added fields.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Gson reads these JSON keys, so Java fields may be renamed freely; the key strings must match
     * the answer.
     */
    @SerializedName("duration")
    public int duration;
    /**
     * The server's coins value is kept as text, not parsed.
     */
    @SerializedName("coins")
    public String coins;
    @SerializedName("fans")
    public int fans;
    @SerializedName("viewers")
    public int viewers;
    @SerializedName("time_on_mic")
    public int timeOnMic;
    @SerializedName("user_on_mic")
    public int userOnMic;
    @SerializedName("gifts")
    public int gifts;

    public int getDuration() {
        return duration;
    }

    public String getCoins() {
        return coins;
    }

    public int getFans() {
        return fans;
    }

    public int getViewers() {
        return viewers;
    }

    public int getTimeOnMic() {
        return timeOnMic;
    }

    public int getUserOnMic() {
        return userOnMic;
    }

    public int getGifts() {
        return gifts;
    }
}
