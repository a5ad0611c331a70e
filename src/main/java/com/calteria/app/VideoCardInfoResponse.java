package com.calteria.app;

import java.io.Serializable;

/**
 * The match card count (-1 for no limit) and the user's status.
 */
public class VideoCardInfoResponse implements Serializable {
    /**
     * -1 means no limit, so test for it before using the count as a bound.
     */
    public int cardCount;
    public CardData cardData;

    public int getCardCount() {
        return cardCount;
    }

    public CardData getCardData() {
        return cardData;
    }

    public static class CardData implements Serializable {
        public int status;

        public int getStatus() {
            return status;
        }
    }
}
