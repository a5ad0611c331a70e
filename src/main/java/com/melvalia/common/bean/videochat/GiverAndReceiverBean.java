package com.melvalia.common.bean.videochat;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The sender or the receiver of a global gift.
 */
@Keep
public class GiverAndReceiverBean implements Serializable {
    public static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("uid")
    public int uid;
    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("picture")
    public String picture;

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getPicture() {
        return picture;
    }
}
