package com.calteria.app;

import android.app.Activity;

/**
 * Puts a rewarded ad in front of an action: when an ad is ready it is shown and the action is
 * granted once the ad has been watched. A stand-in like the ad part of AdManager: the ad service
 * is not rebuilt, so no ad is ever ready and the caller runs the action itself at once.
 */
public class RewardGuard {

    public static RewardGuard instance;

    /** The action waiting for an ad to be watched. */
    public RewardCallback pendingCallback;

    /**
     * Created on first call. Synchronized so that two threads never build two instances.
     */
    public static synchronized RewardGuard getInstance() {
        if (instance == null) {
            instance = new RewardGuard();
        }
        return instance;
    }

    /**
     * Returns true when an ad is shown, the callback then running after it; false when none is,
     * and the callback is not kept.
     */
    public boolean tryShowReward(Activity activity, RewardCallback callback) {
        // Always returns false and keeps no callback, so the caller has to run the action itself.
        pendingCallback = null;
        return false;
    }

    public void release() {
        // Drops any waiting callback, so it never runs.
        pendingCallback = null;
    }

    public interface RewardCallback {
        void onRewarded();
    }
}
