/*
 * Serializable payload for a successful random match: a room id, a call token, a like id and an
 * availability code. The fields are plain public values. isAvailable() turns the int code into a
 * boolean, and toString prints all four fields for logging.
 */
package com.melvalia.common.bean.videochat;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RandomFcmMatchSuccessBean implements Serializable {


    public static final long serialVersionUID = 1L;

    /**
     * 房间id
     */
    public String roomId;

    /**
     * 通话token
     */
    public String unique_token;

    public int like_id;
    /**
     * 1 可操作
     */
    public int isAvailable;


    public int getIsAvailable() {
        return isAvailable;
    }

    public int getLike_id() {
        return like_id;
    }

    public String getRoomId() {
        return roomId;
    }


    public String getUnique_token() {
        return unique_token;
    }

    /**
     * True only when the code is exactly 1. A value of 0, 2 or anything else, including the
     * default 0 of an unset field, reads as not available.
     */
    public boolean isAvailable() {
        return isAvailable == 1;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setLike_id(int like_id) {
        this.like_id = like_id;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUnique_token(String unique_token) {
        this.unique_token = unique_token;
    }

    @Override
    public String toString() {
        return "RandomFcmMatchSuccessBean{" +
                "roomId='" + roomId + '\'' +
                ", unique_token='" + unique_token + '\'' +
                ", like_id=" + like_id +
                ", isAvailable=" + isAvailable +
                '}';
    }
}
