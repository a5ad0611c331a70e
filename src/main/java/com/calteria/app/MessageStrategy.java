package com.calteria.app;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server settings for the messages sent while a user stays online. Intervals and windows are in
 * minutes; countRange is "min,max" users.
 */
@Keep
public class MessageStrategy {
    @Expose
    @SerializedName("checkInterval")
    public int checkInterval;
    @Expose
    @SerializedName("sendInterval")
    public int sendInterval;
    @Expose
    @SerializedName("randomWindow")
    public int randomWindow;
    /**
     * For example "3,5" means between 3 and 5 users.
     */
    @Expose
    @SerializedName("countRange")
    public String countRange;
    /**
     * In minutes, like the intervals.
     */
    @Expose
    @SerializedName("totalTime")
    public int totalTime;

    public int getCheckInterval() {
        return checkInterval;
    }

    public int getSendInterval() {
        return sendInterval;
    }

    public int getRandomWindow() {
        return randomWindow;
    }

    public String getCountRange() {
        return countRange;
    }

    public int getTotalTime() {
        return totalTime;
    }
}
