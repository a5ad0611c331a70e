package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a gift ranking: the user (as a GiftRankBean, which is what the chat opens from the
 * ranking), their score, how many gifts it counts, and the price of a video call with them.
 */
public class RankItem extends GiftRankBean implements Serializable {
    public static final long serialVersionUID = 1L;

    /**
     * score is what the ranking is by. giftCount is how many gifts that score counts.
     */
    @SerializedName("score")
    public int score;

    @SerializedName("gift_count")
    public int giftCount;

    /**
     * Null when the answer has no "price" object, so check it before reading either price.
     */
    @SerializedName("price")
    public Price price;

    public int getScore() {
        return score;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public Price getPrice() {
        return price;
    }

    /**
     * The coins a video call with the user costs, for VIP and for other users.
     */
    public static class Price implements Serializable {
        public static final long serialVersionUID = 1L;

        /**
         * Both prices default to 0 when their key is missing.
         */
        @SerializedName("vip_price")
        public int vipPrice;

        @SerializedName("normal_price")
        public int normalPrice;

        public int getVipPrice() {
            return vipPrice;
        }

        public int getNormalPrice() {
            return normalPrice;
        }
    }
}
