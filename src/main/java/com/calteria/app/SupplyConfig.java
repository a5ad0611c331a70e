package com.calteria.app;

import java.io.Serializable;

/**
 * Each field maps to the JSON key named on it; getters return the stored values unchanged.
 */
public class SupplyConfig<T> extends BaseModel<T> implements Serializable
{
    @JsonName("video_cards")
    @JsonField
    public User.VideoCard videoCards;

    @JsonName("random_video_cards")
    @JsonField
    public User.VideoCard randomVideoCards;

    @JsonName("supply_popular_switch")
    @JsonField
    public boolean supplyPopularSwitch;

    /**
     * Stays 0 when never set, as does supplyCost, and the switch stays false.
     */
    @JsonName("period")
    @JsonField
    public int period;

    @JsonName("supply_cost")
    @JsonField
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
