package com.calteria.app;

import java.io.Serializable;
import java.util.List;

/**
 * The user's matches.
 */
public class MatchListResponse implements Serializable {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * No default list is made, so this is null unless the response filled it.
         */
        public List<MatchRecord> items;

        public List<MatchRecord> getItems() {
            return items;
        }
    }
}
