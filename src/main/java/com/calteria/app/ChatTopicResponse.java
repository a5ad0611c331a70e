package com.calteria.app;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The chat topics answer.
 */
public class ChatTopicResponse extends ApiResponse implements Serializable {
    /**
     * Null when the answer carries no topics, so callers must check.
     */
    public ArrayList<ChatTopic> topics;

    public ArrayList<ChatTopic> getTopics() {
        return topics;
    }
}
