/*
 * Holds gift and commission settings read by Gson. maxCommission nests a Commission with gift and
 * chat strings, and every field in both classes has a plain getter and setter. Both classes are
 * Serializable, so a whole instance, nested Commission included, can travel through Java
 * serialization.
 */
package com.calteria.app;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * Each field maps to the JSON key on its SerializedName; all are strings except maxCommission, which
 * nests a Commission.
 */
public class GiftConfig implements Serializable
{
    public static final long SERIAL_VERSION = 1L;

    @SerializedName("max_commission")
    @Expose
    public Commission maxCommission;

    @SerializedName("popular_video")
    @Expose
    public String popularVideo;

    @SerializedName("gift")
    @Expose
    public String gift;

    @SerializedName("random_video")
    @Expose
    public String randomVideo;

    @SerializedName("random_voice")
    @Expose
    public String randomVoice;

    /**
     * Returns null when the JSON had no max_commission object, since Gson leaves absent fields at
     * their default.
     */
    public Commission getMaxCommission()
    {
        return maxCommission;
    }

    public String getPopularVideo()
    {
        return popularVideo;
    }

    public String getGift()
    {
        return gift;
    }

    public void setPopularVideo(String popularVideo)
    {
        this.popularVideo = popularVideo;
    }

    public void setGift(String gift)
    {
        this.gift = gift;
    }

    public void setMaxCommission(Commission commission)
    {
        this.maxCommission = commission;
    }

    public void setRandomVideo(String randomVideo)
    {
        this.randomVideo = randomVideo;
    }

    public String getRandomVoice()
    {
        return randomVoice;
    }

    public void setRandomVoice(String randomVoice)
    {
        this.randomVoice = randomVoice;
    }

    public String getRandomVideo()
    {
        return randomVideo;
    }

    /**
     * Nested object under max_commission, with gift and chat values kept as strings just as they
     * arrive.
     */
    public static class Commission implements Serializable
    {
        public static final long SERIAL_VERSION = 1L;

        /**
         * This gift key belongs to the nested object and is separate from the outer gift field of
         * GiftConfig.
         */
        @SerializedName("gift")
        public String gift;

        @SerializedName("chat")
        public String chat;

        public String getGift()
        {
            return gift;
        }

        public void setChat(String chat)
        {
            this.chat = chat;
        }

        public String getChat()
        {
            return chat;
        }

        public void setGift(String gift)
        {
            this.gift = gift;
        }

    }
}
