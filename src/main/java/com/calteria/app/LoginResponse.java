package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to a Facebook or Google sign-in (api/user/oauth): whether the account is new
 * (type SignUpParamBean.NEW_USER) or existing, the session tokens and the account's user.
 * LoginWayActivity stores "firstName lastName" as the access token and "firstName email" as the
 * refresh token, as the email login stores "token_type access_token" and "token_type
 * refresh_token": the three carry those fields.
 */
public class LoginResponse implements Serializable {

    public static final long serialVersionUID = 1L;

    @SerializedName("type")
    public String type;
    /**
     * Holds the JSON token_type value; read through getFirstName.
     */
    @SerializedName("token_type")
    public String firstName;
    /**
     * Holds the JSON access_token value; read through getLastName.
     */
    @SerializedName("access_token")
    public String lastName;
    /**
     * Holds the JSON refresh_token value; read through getEmail.
     */
    @SerializedName("refresh_token")
    public String email;
    /**
     * Null when the answer has no user object.
     */
    @SerializedName("user")
    public User user;

    public String getType() {
        return type;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public User getUser() {
        return user;
    }
}
