package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in profile as the server returns it and AppConfig2 stores it.
 */
public class LoginSession implements Serializable {

    public static final long serialVersionUID = 1L;

    @SerializedName("user")
    public User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUserInfo() {
        return user;
    }

    public User getCurrentUser() {
        return user;
    }
}
