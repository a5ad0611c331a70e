/*
 * Serializable payload for a video call invitation. It holds the call type and state, the user id,
 * the channel name, the call token, the order number, the coin cost with the paying user, the
 * earnings and a send time in seconds. Besides plain accessors, isTimeout() decides whether the
 * invite is stale by comparing the server clock held by AccountManager with the timestamp. When
 * AccountManager is not ready, isTimeout() reports no timeout. toString prints every field.
 */
package com.melvalia.common.bean.videochat;

import androidx.annotation.Keep;

import com.calteria.app.AccountManager;

import java.io.Serializable;

@Keep
public class VideoInviteFcmBean implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     *  通话类型
     */
    public int type;

    /**
     * 用户id
     */
    public int userId;

    /**
     * 通话状态
     */
    public int callState;

    /**
     * 是否可操作
     */
    public int isAvailable;

    /**
     * 通话频道名
     */
    public String channel;

    /**
     * 通话token
     */
    public String unique_token;

    /**
     * 订单号
     */
    public String orderNo;

    /**
     * 花费金币的用户id
     */
    public int cost_coins_userid;

    /**
     * 花费金币数
     */
    public int cost_coins;

    public int earn;

    /**
     * 时间戳（秒）
     */
    public int timestamp;

    public int getCallState() {
        return callState;
    }

    public String getChannel() {
        return channel;
    }

    public int getCost_coins() {
        return cost_coins;
    }

    public int getCost_coins_userid() {
        return cost_coins_userid;
    }

    public int getEarn() {
        return earn;
    }

    public int getIsAvailable() {
        return isAvailable;
    }

    public String getOrderNo() {
        return orderNo;
    }


    /**
     * The value is in seconds, not milliseconds; isTimeout() scales it by 1000 before comparing it
     * with server time.
     */
    public int getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public String getUnique_token() {
        return unique_token;
    }

    public int getUserId() {
        return userId;
    }

    /**
     *  超时阈值：6分钟
     */
    private final static long looseTime = 1000 * 60L * 6;

    /**
     * 是否已超时
     */
    public boolean isTimeout() {
        // Both readiness and the age check must hold; if AccountManager is not ready, the &&
        // short-circuits and the invite never times out. Multiplying by 1000L promotes the math to
        // long, so a seconds value like 3,000,000 becomes 3,000,000,000 ms without int overflow.
        // Example: timestamp 1,000,000 s is 1,000,000,000 ms, and server time 1,000,400,000 ms
        // gives an age of 400,000 ms, above the 360,000 ms threshold, so it returns true. At
        // exactly 1,000,360,000 ms the age equals the threshold and it returns false.
        return AccountManager.getInstance().isReady() && (AccountManager.getInstance().getServerTime()
                - this.getTimestamp() * 1000L > looseTime);
    }


    public void setCallState(int callState) {
        this.callState = callState;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCost_coins(int cost_coins) {
        this.cost_coins = cost_coins;
    }

    public void setCost_coins_userid(int cost_coins_userid) {
        this.cost_coins_userid = cost_coins_userid;
    }

    public void setEarn(int earn) {
        this.earn = earn;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnique_token(String unique_token) {
        this.unique_token = unique_token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "VideoInviteFcmBean{" +
                "type=" + type +
                ", userId=" + userId +
                ", callState=" + callState +
                ", isAvailable=" + isAvailable +
                ", channel='" + channel + '\'' +
                ", unique_token='" + unique_token + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", cost_coins_userid=" + cost_coins_userid +
                ", cost_coins=" + cost_coins +
                ", earn=" + earn +
                ", timestamp=" + timestamp +
                '}';
    }
}
