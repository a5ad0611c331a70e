/*
 * Serializable barrage item for a gift broadcast to everyone, mapped to JSON keys by Gson: a
 * timestamp, the giver, the receiver and the gift product. It extends BaseBarrageBean, so each
 * instance also carries the hasView display flag. Accessors only read or replace the references,
 * and nested beans stay null when the payload omits them.
 */
package com.melvalia.common.bean.videochat;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@Keep
public class GlobalGiftBean extends BaseBarrageBean implements Serializable {

    public static final long serialVersionUID = 1L;

    @Expose

    /**
     * 时间戳
     */
    @SerializedName("timestamp")
    public long timestamp;

    /**
     * 发送方
     */
    @Expose
    @SerializedName("giver")
    public GiverAndReceiverBean giver;

    /**
     * 接受方
     */
    @Expose
    @SerializedName("receiver")
    public GiverAndReceiverBean receiver;

    /**
     * 礼物
     */
    @Expose
    @SerializedName("gift")
    public GlobalGiftProductBean gift;


    public GlobalGiftProductBean getGift() {
        return gift;
    }

    public GiverAndReceiverBean getGiver() {
        return giver;
    }

    public GiverAndReceiverBean getReceiver() {
        return receiver;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setGift(GlobalGiftProductBean gift) {
        this.gift = gift;
    }

    public void setGiver(GiverAndReceiverBean giver) {
        this.giver = giver;
    }

    public void setReceiver(GiverAndReceiverBean receiver) {
        this.receiver = receiver;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
