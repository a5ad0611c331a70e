package com.calteria.app;

import java.io.Serializable;

/**
 * How many matches, match cards and messages the user has used.
 */
public class MatchUseCount implements Serializable {
    /**
     * All counts stay 0 until filled in.
     */
    public int msgUsedCount;
    public int cardCount;
    public int cardUsedCount;
    public int matchCount;

    public int getMsgUsedCount() {
        return msgUsedCount;
    }

    public int getCardCount() {
        return cardCount;
    }

    public int getCardUsedCount() {
        return cardUsedCount;
    }

    public int getMatchCount() {
        return matchCount;
    }

    /**
     * Only the match count can be changed after loading.
     */
    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }
}
