package com.calteria.app;

import java.io.Serializable;

/**
 * A page of follow relations, with the follow statistics and the number of them live now.
 */
public class FollowPageResponse<T> extends ApiResult<T, FollowPageResponse.Extras> implements Serializable {
    public int liveCount;

    /**
     * Answered next to the page of relations; not checked against the page's size.
     */
    public int getLiveCount() {
        return liveCount;
    }

    public static class Extras implements Serializable {
        public Statistics statistics;

        /**
         * May be null when the answer carried no statistics; callers check it before reading
         * counts.
         */
        public Statistics getStatistics() {
            return statistics;
        }
    }

    /**
     * Every nested type is Serializable, so the whole response can be serialized.
     */
    public static class Statistics implements Serializable {
        public int followingCount;

        public int getFollowingCount() {
            return followingCount;
        }
    }
}
