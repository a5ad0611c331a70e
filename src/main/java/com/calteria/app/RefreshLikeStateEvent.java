package com.calteria.app;

/**
 * Posted when a user was liked ("4") or disliked ("5") outside the who-likes-me list, so the list
 * follows. source tells where it happened; 0 and 2 mean the like request was already sent.
 */
public class RefreshLikeStateEvent {
    /**
     * A string: "4" for liked and "5" for disliked. Compare it with equals, not as an int.
     */
    public final String likeState;
    public final int userId;
    public final int source;

    public RefreshLikeStateEvent(String likeState, int userId, int source) {
        this.likeState = likeState;
        this.userId = userId;
        this.source = source;
    }
}
