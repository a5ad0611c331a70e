package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

import com.melvalia.common.bean.videochat.BaseBarrageBean;

/**
 * Barrage push: the sender's name and picture, shown as one floating item in BarrageView.
 */
@Keep
public class BarrageMessage extends BaseBarrageBean {

    public String username;

    public String picture;

    public String getUsername() {
        return username;
    }

    public String getPicture() {
        return picture;
    }
}
