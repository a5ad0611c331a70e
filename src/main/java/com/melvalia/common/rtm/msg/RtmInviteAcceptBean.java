/*
 * Carries what an accepted invite hands back: a token, a user id, a channel name and an expiry
 * time, parsed by Gson from the annotated keys. Every field is public and also has a getter and
 * setter, so callers may reach it either way.
 */
package com.melvalia.common.rtm.msg;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@Keep
public class RtmInviteAcceptBean implements Serializable {


    public static final long serialVersionUID = 1L;

    /**
     * The strings stay null when their keys are absent, so readers must check them before use.
     */
    @SerializedName(  value = "token" )
    public String token;
    @SerializedName(  value = "user_id" )
    public String user_id;
    @SerializedName(  value = "channel" )
    public String channel;
    /**
     * A long; a missing key leaves 0.
     */
    @SerializedName(  value = "expired_at" )
    public long expired_at;

    public String getChannel(){
        return channel;
    }

    public long getExpired_at(){
        return expired_at;
    }

    public String getToken(){
        return token;
    }

    public String getUser_id(){
        return user_id;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setExpired_at(long expired_at) {
        this.expired_at = expired_at;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    @Override
    public String toString() {
        return "RtmInviteAcceptBean{" +
                "token='" + token + '\'' +
                ", user_id='" + user_id + '\'' +
                ", channel='" + channel + '\'' +
                ", expired_at=" + expired_at +
                '}';
    }
}
