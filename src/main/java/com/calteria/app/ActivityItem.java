package com.calteria.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One marketing activity window from ActivityConfig: its start and end, its h5 page and its rule.
 * Times are held in seconds, as ActivityConfig's current_time is, and read in milliseconds.
 */
public class ActivityItem implements Serializable {
    /**
     * Kept fixed, so serialized items still read after compatible changes to the class.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Expose matters only to a Gson built to require it.
     */
    @Expose
    @SerializedName("start_time")
    public long startTime;
    @Expose
    @SerializedName("end_time")
    public long endTime;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("rule")
    public Rule rule;

    public long getStartTime() {
        // Seconds to milliseconds, for example 120 becomes 120000.
        return startTime * 1000L;
    }

    public long getEndTime() {
        return endTime * 1000L;
    }

    public String getUrl() {
        return url;
    }

    public Rule getRule() {
        return rule;
    }

    /** What the activity applies to; MarketingActivityManager checks type 1. */
    public static class Rule implements Serializable {
        public static final long serialVersionUID = 1L;

        @Expose
        @SerializedName("type")
        public int type;

        public int getType() {
            return type;
        }
    }
}
