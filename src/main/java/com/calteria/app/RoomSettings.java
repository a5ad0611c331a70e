/*
 * Serializable holder for room settings mapped to JSON by Gson. Each SerializedName gives the
 * field's JSON key, and Expose marks the field for Gson setups that honor that annotation. The
 * getters and setters read and write the fields directly, with no checks.
 */
package com.calteria.app;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.ArrayList;

public class RoomSettings implements Serializable {
    public static final long serialVersion = 728L;
    @Expose
    @SerializedName("broadcasters")
    public ArrayList<Integer> broadcasters;
    @Expose
    @SerializedName("mode")
    public int mode;
    @Expose
    @SerializedName("start_time")
    public int startTime;
    @Expose
    @SerializedName("channel_exist")
    public boolean channelExist;

    public ArrayList<Integer> getBroadcasters() {
        return this.broadcasters;
    }

    public int getMode() {
        return this.mode;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public boolean isChannelExist() {
        return this.channelExist;
    }

    public void setBroadcasters(ArrayList<Integer> broadcasters) {
        this.broadcasters = broadcasters;
    }

    public void setChannelExist(boolean channelExist) {
        this.channelExist = channelExist;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
