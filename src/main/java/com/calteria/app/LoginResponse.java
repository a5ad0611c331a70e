package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to a Facebook or Google sign-in (api/user/oauth): whether the account is new
 * (type SignUpParamBean.NEW_USER) or existing, the names and email the provider gave, and the
 * account's user.
 */
public class LoginResponse implements Serializable {

    public static final long serialVersionUID = 1L;

    @SerializedName("type")
    public String type;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("email")
    public String email;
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
