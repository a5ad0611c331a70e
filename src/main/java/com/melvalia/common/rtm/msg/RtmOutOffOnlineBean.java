/*
 * Holds a chat duration, a user id and a username taken from a real-time message, mapped by Gson
 * from the annotated keys. It defines no toString, so printing an instance shows only the default
 * class-and-hash text.
 */
package com.melvalia.common.rtm.msg;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@Keep
public class RtmOutOffOnlineBean implements Serializable {


    public static final long serialVersionUID = 1L;

    @SerializedName(  value = "chat_duration" )
    public int chat_duration;
    /**
     * The user id is an int here, while the invite bean keeps user_id as a String.
     */
    @SerializedName(  value = "user_id" )
    public int user_id;
    @SerializedName(  value = "username" )
    public String username;

    public int getChat_duration() {
        return chat_duration;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setChat_duration(int chat_duration) {
        this.chat_duration = chat_duration;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
