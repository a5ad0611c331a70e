package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What UserApi.getUserInfo answers with: the requested user and their like status.
 */
public class UserInfoResponse implements Serializable {
    public static final long serialVersionUID = 1L;

    @SerializedName("like_status")
    public LikeStatus likeStatus;

    public LikeStatus getLikeStatus() {
        return likeStatus;
    }
}
