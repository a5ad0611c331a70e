package com.calteria.app;

/**
 * Posted by the user card when it closes after a swipe made on it, so the card list replays the
 * swipe: 0 like, 1 dislike, 2 super like.
 */
public class SwipeResult {
    /**
     * Only 0, 1 and 2 are defined; the constructor does not check the range.
     */
    public final int direction;

    public SwipeResult(int direction) {
        this.direction = direction;
    }
}
