package com.melvalia.common.rtm.msg;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.calteria.app.AccountManager;

import java.io.Serializable;

/**
 * Envelope that pairs a payload of any type with an int type code and a timestamp.
 */
@Keep
public class BaseRtmMsgBean<T> implements Serializable {

    public static final long serialVersionUID = 1L;


    @SerializedName(  value = "msg" )
    public T msg;
    @SerializedName(  value = "type" )
    public int type;
    @SerializedName(  value = "timestamp" )
    public long timestamp;

    /**
     * The timestamp is taken from the server time when the envelope is built and has no setter, so a
     * rebuilt envelope gets a new time.
     */
    public BaseRtmMsgBean(T msg , int type) {
        this.msg = msg;
        this.type = type ;
        this.timestamp = AccountManager.getInstance().getServerTime();
    }

    public T getMsg() {
        return msg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public void setMsg(T msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BaseRtmMsgBean{" +
                "msg=" + msg +
                ", type=" + type +
                ", timestamp=" + timestamp +
                '}';
    }
}
