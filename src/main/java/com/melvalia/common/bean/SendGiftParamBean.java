/*
 * Holds the receiver, gift and amount ints of a gift request and offers them both as a Parcelable
 * and as a parameter map. getMap and the parcel methods read the same three public fields, so
 * their values must be set before either is called.
 */
package com.melvalia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送岛端的参数
 */
public class SendGiftParamBean implements Parcelable {
    public int receiver_id;
    public int gift_id;
    public int amount;

    /**
     * Leaves all three ints at 0, and getMap passes those zeros along unchanged.
     */
    public SendGiftParamBean() {
    }

    public int getAmount() {
        return amount;
    }

    public int getGift_id() {
        return gift_id;
    }

    /**
     * Builds a new HashMap on each call with autoboxed Integer values, so edits to the map never
     * reach the bean. For example, receiver_id 42, gift_id 7 and amount 3 give {receiver_id=42,
     * gift_id=7, amount=3}.
     */
    public Map<String, Object> getMap() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("receiver_id", receiver_id);
        paramsMap.put("gift_id"    , gift_id);
        paramsMap.put("amount"     , amount);
        return paramsMap;
    }

    public int getReceiver_id() {
        return receiver_id;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public void setReceiver_id(int receiver_id) {
        this.receiver_id = receiver_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order receiver_id, gift_id, amount must match the reads in the Parcel
        // constructor, or the values land in the wrong fields.
        dest.writeInt(this.receiver_id);
        dest.writeInt(this.gift_id);
        dest.writeInt(this.amount);
    }

    public SendGiftParamBean(Parcel in) {
        this.receiver_id = in.readInt();
        this.gift_id = in.readInt();
        this.amount = in.readInt();
    }

    public static final Creator<SendGiftParamBean> CREATOR = new Creator<SendGiftParamBean>() {
        @Override
        public SendGiftParamBean createFromParcel(Parcel source) {
            return new SendGiftParamBean(source);
        }

        @Override
        public SendGiftParamBean[] newArray(int size) {
            return new SendGiftParamBean[size];
        }
    };
}
