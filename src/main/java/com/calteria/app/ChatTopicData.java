package com.calteria.app;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The stored list of chat topics.
 */
public class ChatTopicData implements Serializable {
    /**
     * Null when the stored data has no topics, so callers must check.
     */
    public ArrayList<ChatTopic> topics;

    public ArrayList<ChatTopic> getTopics() {
        return topics;
    }
}
