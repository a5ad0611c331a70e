package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One party channel as the RTM channel attributes list it: its channel, the ids of its audience
 * and how many they are.
 */
public class ChannelInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    @SerializedName("channel")
    public String channelName;

    /**
     * Null when the attributes carry no audience_ids, because Gson leaves a missing field unset.
     */
    @SerializedName("audience_ids")
    public List<Integer> audienceIds;

    /**
     * Read from its own field; nothing here keeps it equal to audienceIds.size().
     */
    @SerializedName("audience_amount")
    public int audienceAmount;

    public String getChannelName() {
        return channelName;
    }

    public List<Integer> getAudienceIds() {
        return audienceIds;
    }

    public int getAudienceAmount() {
        return audienceAmount;
    }
}
