package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in profile as the server returns it and AppConfig2 stores it.
 */
public class LoginSession implements Serializable {

    /**
     * Kept fixed so a serialized session still reads back after fields are added.
     */
    public static final long serialVersionUID = 1L;

    @SerializedName("user")
    public User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Returns the same user as getUser and getCurrentUser; the three are interchangeable.
     */
    public User getUserInfo() {
        return user;
    }

    public User getCurrentUser() {
        return user;
    }

    /**
     * Kept when the answer has none, since ChatActivity reads its source on every sent message.
     */
    public ProfileEffects effects = new ProfileEffects();

    public ProfileEffects getEffects() {
        return effects;
    }

    /**
     * The sign-in answer's credentials, kept with the profile when the sign-in stores it.
     */
    @SerializedName("token")
    public String token;
    /**
     * 0 when the answer has no user_id, since the field is a primitive int.
     */
    @SerializedName("user_id")
    public int userId;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
