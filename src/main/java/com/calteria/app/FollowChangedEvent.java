package com.calteria.app;

/**
 * Posted when the current user's follow counts changed.
 */
public class FollowChangedEvent {
    public final int followingCount;
    public final int followerCount;

    /**
     * Both counts are fixed at construction and are not checked, so any int, negative included, is
     * passed on as given.
     */
    public FollowChangedEvent(int followingCount, int followerCount) {
        this.followingCount = followingCount;
        this.followerCount = followerCount;
    }
}
