package com.calteria.app;

import java.io.Serializable;
import java.util.List;

/**
 * The super likes and matches of the message page.
 */
public class MessageHistoryResult implements Serializable {
    /**
     * No default list; null until the response fills it.
     */
    public List<ChatMatchItem> superLikeList;
    public List<ChatMatchItem> matchList;

    public List<ChatMatchItem> getSuperLikeList() {
        return superLikeList;
    }

    public List<ChatMatchItem> getMatchList() {
        return matchList;
    }
}
