package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The data of an email sign-up answer (POST api/user/register): the new account's profile.
 */
public class RegisterData implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Null when the answer has no "detail" object.
     */
    @SerializedName("detail")
    public User detail;

    public User getDetail() {
        return detail;
    }
}
