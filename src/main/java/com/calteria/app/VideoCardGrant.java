package com.calteria.app;

import java.io.Serializable;

/**
 * The video cards after claiming the free ones: the random-call cards (current) and the
 * popular ones (other).
 */
public class VideoCardGrant implements Serializable {
    /**
     * current holds the random-call cards and other the popular ones. Both are null until set.
     */
    public CardAmounts current;
    public CardAmounts other;

    public CardAmounts getCurrent() {
        return current;
    }

    public CardAmounts getOther() {
        return other;
    }

    /**
     * Counts for one kind of card: can still be claimed, remaining, used and owned.
     */
    public static class CardAmounts implements Serializable {
        public int canGainAmount;
        public int remainAmount;
        public int usedAmount;
        public int myCardAmount;

        public int getCanGainAmount() {
            return canGainAmount;
        }

        public int getRemainAmount() {
            return remainAmount;
        }

        public int getUsedAmount() {
            return usedAmount;
        }

        public int getMyCardAmount() {
            return myCardAmount;
        }
    }
}
