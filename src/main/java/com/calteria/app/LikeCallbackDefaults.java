package com.calteria.app;

/**
 * What a like callback does when a request finishes and it has nothing of its own to do there.
 */
public class LikeCallbackDefaults {

    /**
     * The request is over; the result, if any, arrives through onLikeSuccess or onLikeFailed.
     */
    public static void handleCode(LikeCallback callback, int userId) {
        // Only logs the user id; callback is not touched here, so it may be null.
        Logger2.log("LikeCallback", "like finished, user " + userId);
    }
}
