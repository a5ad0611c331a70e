/*
 * Gson-mapped entry of a follow list that wraps a User along with a type and two int flags. Each
 * flag getter turns its int into a boolean that is true only when the value is 1.
 */
package com.melvalia.common.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calteria.app.User;

import java.io.Serializable;

/**
 * 关注实体类
 */
@Keep
public class FollowBean implements Serializable {
    public static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("each_follows")
    public int eachFollows; //是否上互相关
    @Expose
    @SerializedName("user")
    public User user;
    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("is_live")
    public int isLive;

    public int getType() {
        return type;
    }

    public boolean getEachFollows() {
        // Only exactly 1 gives true. A value of 0, 2 or -1 gives false.
        return eachFollows == 1;
    }

    public void setEachFollows(int eachFollows) {
        this.eachFollows = eachFollows;
    }

    public boolean getIsLive() {
        // Follows the same rule as getEachFollows: is_live must be exactly 1 to give true.
        return isLive == 1;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
