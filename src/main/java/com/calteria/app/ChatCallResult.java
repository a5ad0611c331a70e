package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to buying the video beauty: 200 bought (with its status, expiry and the balance
 * left), 202 free already, 203 not enough coins.
 */
public class ChatCallResult implements Serializable {
    @SerializedName("code")
    public int code;
    /**
     * status, expireTime and balance describe the purchase only with code 200. With other codes,
     * absent fields stay 0.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("expire_time")
    public long expireTime;
    @SerializedName("balance")
    public int balance;
    @SerializedName("beauty_cost")
    public int beautyCost;
    @SerializedName("user")
    public User user;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getBalance() {
        return balance;
    }

    public int getBeautyCost() {
        return beautyCost;
    }

    public User getUser() {
        return user;
    }
}
