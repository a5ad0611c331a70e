/*
 * Gson-mapped model extending BaseModel. It holds two video card sets, a popular-supply switch, a
 * period and a supply cost, each with a getter only.
 */
package com.calteria.app;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class SupplyConfig<T> extends BaseModel<T> implements Serializable
{
    @SerializedName("video_cards")
    @Expose
    public User.VideoCard videoCards;

    @SerializedName("random_video_cards")
    @Expose
    public User.VideoCard randomVideoCards;

    /**
     * The primitive fields default to false and 0 when the JSON omits their keys, while the card
     * fields stay null.
     */
    @SerializedName("supply_popular_switch")
    @Expose
    public boolean supplyPopularSwitch;

    @SerializedName("period")
    @Expose
    public int period;

    @SerializedName("supply_cost")
    @Expose
    public int supplyCost;

    public User.VideoCard getRandomVideoCards()
    {
        return randomVideoCards;
    }

    public User.VideoCard getVideoCards()
    {
        return videoCards;
    }

    public boolean getSupplyPopularSwitch()
    {
        return supplyPopularSwitch;
    }

    public int getPeriod()
    {
        return period;
    }

    public int getSupplyCost()
    {
        return supplyCost;
    }
}
