package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The featured-card feed: the cards to show and how many there are in all.
 */
public class FeedResponse extends ApiResponse implements Serializable {
    /**
     * Read from the JSON key "data". Gson leaves it null when the key is missing.
     */
    @SerializedName("data")
    public Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public static class Payload implements Serializable {
        /**
         * This is the count in all, which can exceed the number of cards in this answer.
         */
        @SerializedName("total_count")
        public int totalCount;

        @SerializedName("cards")
        public List<User> cards;

        public int getTotalCount() {
            return totalCount;
        }

        public List<User> getCards() {
            return cards;
        }
    }
}
