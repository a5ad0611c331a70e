package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to a password sign-in (api/user/login, an OAuth2 password grant): the tokens, the
 * session token and the account's id, nickname, email and profile.
 */
public class TokenInfo implements Serializable {

    /**
     * Fixed version for Java serialization; change it only when the serialized form changes
     * incompatibly.
     */
    public static final long serialVersionUID = 1L;

    @SerializedName("token_type")
    public String tokenType;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("token")
    public String token;
    /**
     * 0 when the JSON has no user_id, since the field is a primitive int.
     */
    @SerializedName("user_id")
    public int userId;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("email")
    public String email;
    /**
     * The JSON key "user" differs from the field name, so the annotation must stay when the field
     * is renamed.
     */
    @SerializedName("user")
    public User profile;

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public User getProfile() {
        return profile;
    }
}
