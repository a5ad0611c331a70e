package com.calteria.app;

import java.io.Serializable;

/**
 * Each field maps to the JSON key on its JsonName; all are strings except maxCommission, which
 * nests a Commission.
 */
public class GiftConfig implements Serializable
{
    public static final long SERIAL_VERSION = 1L;

    @JsonName("max_commission")
    @JsonField
    public Commission maxCommission;

    @JsonName("popular_video")
    @JsonField
    public String popularVideo;

    @JsonName("gift")
    @JsonField
    public String gift;

    @JsonName("random_video")
    @JsonField
    public String randomVideo;

    @JsonName("random_voice")
    @JsonField
    public String randomVoice;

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
     * Holds the gift and chat values; it is Serializable too, so a GiftConfig holding one can
     * still be serialized.
     */
    public static class Commission implements Serializable
    {
        public static final long SERIAL_VERSION = 1L;

        @JsonName("gift")
        public String gift;

        @JsonName("chat")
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
