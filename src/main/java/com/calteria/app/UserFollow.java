package com.calteria.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whether the current user follows this user: 1 followed, 2 not followed.
 */
public class UserFollow implements Serializable {
    @Expose
    @SerializedName("follow_status")
    public int followStatus;

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
