/*
 * Gson model of a response whose "receive" key holds a list of gift entries, each with name,
 * gift_id, icon and amount. All fields carry @Expose, so a Gson configured to include only exposed
 * fields still reads and writes them. Both classes are Serializable, so instances can be passed
 * around as serialized objects.
 */
package com.calteria.app;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.List;

public class ReceiveResponse implements Serializable {
    public static final long serialVersionUid = 1L;

    /**
     * Left null by Gson when the key is absent; getReceive returns the stored list itself, not a
     * copy.
     */
    @Expose
    @SerializedName("receive")
    public List<GiftItem> receive;

    public static class GiftItem  implements Serializable {

        public static final long serialVersionUid = 1L;

        @Expose
        @SerializedName("name")
        public String name;

        /**
         * An absent gift_id leaves the int at 0.
         */
        @Expose
        @SerializedName("gift_id")
        public int giftId;

        @Expose
        @SerializedName("icon")
        public String icon;

        @Expose
        @SerializedName("amount")
        public int amount;

        public int getGiftId() {
            return giftId;
        }

        public String getIcon() {
            return icon;
        }

        public int getAmount() {
            return amount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getName() {
            return name;
        }
    }

    public void setReceive(List<GiftItem> receive) {
        this.receive = receive;
    }

    public List<GiftItem> getReceive() {
        return receive;
    }
}
