package com.calteria.app;

import java.util.ArrayList;

/**
 * Receives the super like topics that MatchRepository.fetchSomeList loaded.
 */
public interface TopicListCallback {

    void onTopicsLoaded(ArrayList<TopicItem> topics);
}
