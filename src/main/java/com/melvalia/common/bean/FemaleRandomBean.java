/*
 * Describes one recommended user as Gson reads it: the user's id, name and picture, plus a video
 * card id, a cost, a vip flag, a type and a timestamp. Instances can be stored through Java
 * serialization. equals compares the user id alone, so two records for the same user match even if
 * their card or cost differ.
 */
package com.melvalia.common.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 女性推荐
 */
@Keep
public class FemaleRandomBean implements Serializable {
    public static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("userVideoCardsId")
    public int userVideoCardsId;
    @Expose
    @SerializedName("cost")
    public int cost;
    @Expose
    @SerializedName("userId")
    public int userId;
    @Expose
    @SerializedName("vip")
    public int vip;
    @Expose
    @SerializedName("timeStamp")
    public long timeStamp;
    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("picture")
    public String picture;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getUserVideoCardsId() {
        return userVideoCardsId;
    }

    public void setUserVideoCardsId(int userVideoCardsId) {
        this.userVideoCardsId = userVideoCardsId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        // Prints every field except vip.
        return "FemaleRandomBean{" +
                "userId=" + userId +
                ", username='" + username + '\'' +
                ", picture='" + picture + '\'' +
                ", type=" + type +
                ", userVideoCardsId=" + userVideoCardsId +
                ", cost=" + cost +
                ", timeStamp=" + timeStamp +
                '}';
    }

    public int getVip() {
        return vip;
    }

    @Override
    public boolean equals(Object obj) {
        // Only userId is compared. For example, user 5 with card 1 equals user 5 with card 2, so
        // list lookups such as contains or remove match by user. Any object that is not a
        // FemaleRandomBean, including null, gives false.
        if (obj instanceof FemaleRandomBean) {
            return ((FemaleRandomBean) obj).getUserId() == getUserId();
        }
        return false;
    }
}
