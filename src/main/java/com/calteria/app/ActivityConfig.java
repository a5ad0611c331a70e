/*
 * Holds an activity configuration that Gson fills from JSON: each @SerializedName key sets the
 * matching public field, and the getters return those values unchanged, except the current time,
 * which is scaled to milliseconds. A list whose key is absent stays null, and a missing number
 * stays 0.
 */
package com.calteria.app;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.List;

public class ActivityConfig implements Serializable {

    public static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("activity_area")
    public List<ActivityItem> activityArea;

    @Expose
    @SerializedName("banner_time")
    public List<ActivityItem> bannerTime;

    @Expose
    @SerializedName("activity_time")
    public List<ActivityItem> activityTime;

    @Expose
    @SerializedName("activityType")
    public int activityType;

    @Expose
    @SerializedName("current_time")
    public long currentTime;

    @Expose
    @SerializedName("chat_sale")
    public List<ActivityItem> chatSale;

    @Expose
    @SerializedName("pur_sale")
    public List<ActivityItem> purSale;

    public List<ActivityItem> getActivityTime() {
        return activityTime;
    }

    public int getActivityType() {
        return activityType;
    }

    public List<ActivityItem> getActivityArea() {
        return activityArea;
    }

    /**
     * Multiplies current_time by 1000 in long arithmetic, so 1234 becomes 1234000. A missing key
     * still gives 0.
     */
    public long getCurrentTimeMillis() {
        return (currentTime * 1000L);
    }

    public List<ActivityItem> getPurSale() {
        return purSale;
    }

    public List<ActivityItem> getChatSale() {
        return chatSale;
    }

    public List<ActivityItem> getBannerTime() {
        return bannerTime;
    }
}
