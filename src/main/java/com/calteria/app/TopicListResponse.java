package com.calteria.app;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The topic list.
 */
public class TopicListResponse implements Serializable {
    public ArrayList<TopicItem> topics;

    public ArrayList<TopicItem> getTopics() {
        return topics;
    }
}
