package com.calteria.app;

import java.io.Serializable;
import java.util.List;

/**
 * Response whose "receive" key holds the list of received gifts.
 */
public class ReceiveResponse implements Serializable {
    public static final long serialVersionUid = 1L;

    @JsonField
    @SerializedKey("receive")
    public List<GiftItem> receive;

    /**
     * One received gift. Each field is bound to a snake_case JSON name, for example gift_id for
     * giftId, so renaming a Java field leaves the wire format unchanged.
     */
    public static class GiftItem  implements Serializable {

        public static final long serialVersionUid = 1L;

        @JsonField
        @SerializedKey("name")
        public String name;

        @JsonField
        @SerializedKey("gift_id")
        public int giftId;

        @JsonField
        @SerializedKey("icon")
        public String icon;

        /**
         * Amount is a whole count held as an int, unlike the string money values in
         * TransferRecord.
         */
        @JsonField
        @SerializedKey("amount")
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
