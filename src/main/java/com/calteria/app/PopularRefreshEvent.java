package com.calteria.app;

/**
 * Carries the user's new follow and fan counts to the mine page.
 */
public class PopularRefreshEvent {
    public final int followCount;
    public final int fansCount;

    public PopularRefreshEvent(int followCount, int fansCount) {
        // Both are totals to show as they are, not increments.
        this.followCount = followCount;
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFansCount() {
        return fansCount;
    }
}
