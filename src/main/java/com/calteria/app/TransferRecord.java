/*
 * Gson model of one transfer between a giver and a receiver: its creation time, money amounts kept
 * as strings, video card count, type, duration, two status codes and per-record settings. Fields
 * use @SerializedName only, without @Expose. isSettled and isRefunding sort settleStatus into two
 * groups that do not overlap, and codes outside both groups are neither settled nor refunding.
 * Nested Giver, Receiver and Settings2 are separate Serializable types parsed from their own JSON
 * objects.
 */
package com.calteria.app;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TransferRecord implements Serializable {
    public static final long SERIAL_VERSION_UID = 1L;

    /**
     * Nested objects stay null when their key is absent from the JSON.
     */
    @SerializedName("giver")
    public Giver giver;

    @SerializedName("receiver")
    public Receiver receiver;

    // 赠送时间
    @SerializedName("created_at")
    public long createdAt;

    // 接收方收入
    @SerializedName("receiver_income")
    public String receiverIncome;

    // 总价
    @SerializedName("total_cost")
    public String totalCost;

    // 视频卡数量
    @SerializedName("video_card_amount")
    public int videoCardAmount;

    // 单个视频卡价格
    @SerializedName("cost")
    public String cost;

    /**
     * Read only through getType; this class offers no setter for it.
     */
    @SerializedName("type")
    public int type;

    public int getType() {
        return type;
    }

    /**
     * True for settleStatus 1, 2 or 4. For example, 3 gives false here but true in isRefunding,
     * and 0 (Gson's default when the key is absent) falls in neither group.
     */
    public boolean isSettled(){

        return getSettleStatus() == 1 || getSettleStatus() == 2 || getSettleStatus() == 4;
    }

    /**
     * A string, unlike the int durations in Settings2.
     */
    @SerializedName("duration")
    public String duration;

    public long getCreatedAt() {
        return createdAt;
    }

    public void setReceiverIncome(String receiverIncome) {
        this.receiverIncome = receiverIncome;
    }

    /**
     * Returns the JSON string as stored; nothing in this class parses amounts into numbers.
     */
    public String getReceiverIncome() {
        return receiverIncome;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }


    public  void setCreatedAt (long createdAt){
        this.createdAt = createdAt;
    }

    // 结算状态
    @SerializedName("settle_status")
    public int settleStatus;

    public int getVideoCardAmount() {
        return videoCardAmount;
    }

    public String getCost() {
        return cost;
    }

    /**
     * Both isSettled and isRefunding read the status through this getter.
     */
    public int getSettleStatus() {
        return settleStatus;
    }

    /**
     * Separate from settleStatus and not consulted by isSettled or isRefunding.
     */
    @SerializedName("status")
    public int status;

    @SerializedName("settings")
    public  Settings2 settings;

    /**
     * True for settleStatus 3 or 5. These codes never overlap the settled group 1, 2, 4, so no
     * record is both.
     */
    public boolean isRefunding(){
        return getSettleStatus() == 3 || getSettleStatus() == 5;
    }

    public  void setStatus(int status){
        this.status = status;
    }

    public Settings2 getSettings() {
        return settings;
    }

    public void setSettings(Settings2 settings) {
        this.settings = settings;
    }

    public int getStatus() {
        return status;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public  void setVideoCardAmount(int videoCardAmount){
        this.videoCardAmount = videoCardAmount;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public String getTotalCost() {
        return totalCost;
    }

    /**
     * Same id and username shape as Giver, but a distinct class, so the two JSON objects map to
     * different types.
     */
    public static class Receiver implements Serializable {

        public static final long serialVersionUid = 1L;

        @SerializedName("id")
        public int id;

        public String getUsername() {
            return username;
        }

        public void setId(int id) {
            this.id = id;
        }

        @SerializedName("username")
        public String username;

        public int getId() {
            return id;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    public static class Giver  implements Serializable {
        public static final long serialVersionUid = 1L;

        @SerializedName("id")
        public int id;

        public String getUsername() {
            return username;
        }

        public void setId(int id) {
            this.id = id;
        }

        @SerializedName("username")
        public String username;

        public int getId() {
            return id;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    public  void setGiver(Giver giver){
        this.giver = giver;
    }
    public Giver getGiver() {
        return giver;
    }


    public void setCost(String cost) {
        this.cost = cost;
    }


    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    /**
     * Holds two int durations and a video card cost string, each read from its own snake_case key.
     */
    public static class Settings2  implements Serializable {

        public void setVideoCardSettleAccountDuration(int videoCardSettleAccountDuration) {
            this.videoCardSettleAccountDuration = videoCardSettleAccountDuration;
        }

        public void setVideoCardCost(String videoCardCost) {
            this.videoCardCost = videoCardCost;
        }

        public void setSettleAccountDuration(int settleAccountDuration) {
            this.settleAccountDuration = settleAccountDuration;
        }

        public int getSettleAccountDuration() {
            return settleAccountDuration;
        }

        public int getVideoCardSettleAccountDuration() {
            return videoCardSettleAccountDuration;
        }

        public String getVideoCardCost() {
            return videoCardCost;
        }

        public static final long serialVersionUid = 1L;

        @SerializedName("video_card_settle_account_duration")
        public int videoCardSettleAccountDuration;

        @SerializedName("settle_account_duration")
        public int settleAccountDuration;

        @SerializedName("video_card_cost")
        public String videoCardCost;

    }
}
