package com.calteria.app;

import java.io.Serializable;
import java.util.List;

public class ActivityConfig implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    public static final long serialVersionUID = 1L;

    @JsonField
    @JsonName("activity_area")
    public List<ActivityEntry> activityArea;

    @JsonField
    @JsonName("banner_time")
    public List<ActivityEntry> bannerTime;

    @JsonField
    @JsonName("activity_time")
    public List<ActivityEntry> activityTime;

    @JsonField
    @JsonName("activityType")
    public int activityType;

    @JsonField
    @JsonName("current_time")
    public long currentTime;

    @JsonField
    @JsonName("chat_sale")
    public List<ActivityEntry> chatSale;

    @JsonField
    @JsonName("pur_sale")
    public List<ActivityEntry> purSale;

    public List<ActivityEntry> getActivityTime() {
        return activityTime;
    }

    public int getActivityType() {
        return activityType;
    }

    public List<ActivityEntry> getActivityArea() {
        return activityArea;
    }

    /**
     * currentTime is held in seconds; for example 90 becomes 90000 ms. The 1000L keeps the product
     * in long arithmetic.
     */
    public long getCurrentTimeMillis() {
        return (currentTime * 1000L);
    }

    public List<ActivityEntry> getPurSale() {
        return purSale;
    }

    public List<ActivityEntry> getChatSale() {
        return chatSale;
    }

    public List<ActivityEntry> getBannerTime() {
        return bannerTime;
    }
}
