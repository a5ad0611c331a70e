/*
 * Serializable record of a gift sent in a room. It holds the giver and receiver ids, names and
 * pictures, the gift id, type and effect, an amount, the receiver's income and a call duration.
 * Numeric ids, amounts and the effect have getter/setter pairs. toString reports the numeric
 * fields and the effect for logging.
 */
package com.melvalia.common.bean.videochat;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RoomGiftBean implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Stored as received with no range check, so zero or negative values pass through unchanged.
     */
    public int amount;

    public int call_duration;

    /**
     * 礼物effect
     */
    public String effect;

    /**
     * 礼物id
     */
    public int gift_id;

    public int giver_id;

    /**
     * 发送人头像
     */
    public String giver_picture;

    /**
     * 发送人名字
     */
    public String giver_username;

    public int receiver_id;

    public int receiver_income;

    /**
     * 接收人头像
     */
    public String receiver_picture;
    /**
     * 接收人姓名
     */
    public String receiver_username;

    /**
     * 礼物类型
     */
    public int type;

    public int getAmount() {
        return amount;
    }

    public int getCall_duration() {
        return call_duration;
    }

    public String getEffect() {
        return effect;
    }

    public int getGift_id() {
        return gift_id;
    }

    public int getGiver_id() {
        return giver_id;
    }

    /**
     * The four picture and username fields have getters but no setters, so they can only be
     * written through the public fields.
     */
    public String getGiver_picture() {
        return giver_picture;
    }

    public String getGiver_username() {
        return giver_username;
    }

    public int getReceiver_id() {
        return receiver_id;
    }

    public int getReceiver_income() {
        return receiver_income;
    }

    public String getReceiver_picture() {
        return receiver_picture;
    }

    public String getReceiver_username() {
        return receiver_username;
    }

    public int getType() {
        return type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCall_duration(int call_duration) {
        this.call_duration = call_duration;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public void setGiver_id(int giver_id) {
        this.giver_id = giver_id;
    }

    public void setReceiver_id(int receiver_id) {
        this.receiver_id = receiver_id;
    }

    public void setReceiver_income(int receiver_income) {
        this.receiver_income = receiver_income;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves out the four picture and username strings, so log output built from it shows only
     * ids, amounts, duration, effect and type.
     */
    @Override
    public String toString() {
        return "RoomGiftBean{" +
                "giver_id=" + giver_id +
                ", receiver_id=" + receiver_id +
                ", gift_id=" + gift_id +
                ", call_duration=" + call_duration +
                ", amount=" + amount +
                ", receiver_income=" + receiver_income +
                ", effect='" + effect + '\'' +
                ", type=" + type +
                '}';
    }
}
