package com.calteria.app;

import android.app.Activity;

/**
 * The like callback of the who-likes-me list. A result goes to the list fragment, or, on the
 * who-likes-me screen, opens the match screen when the like made a match.
 */
public class WhoLikeMeLikeCallback implements LikeCallback {
    public final WhoLikeMeFragment fragment;
    public final Activity activity;

    public WhoLikeMeLikeCallback(WhoLikeMeFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public WhoLikeMeLikeCallback(Activity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onLikeSuccess(boolean onComplete, LikeResult result) {
        // Exactly one of fragment and activity is set. A finishing activity gets nothing, so the
        // match screen never opens over a closing screen.
        if (fragment != null) {
            fragment.onLikeEvent(onComplete, result);
        } else if (activity != null && !activity.isFinishing()) {
            UserUtils.handleEachLikedMessage(activity, result);
        }
    }

    /**
     * A failed like leaves the list as it is.
     */
    @Override
    public void onLikeFailed() {
    }

    @Override
    public void onLikeFinished(int userId) {
        LikeCallbackDefaults.handleCode(this, userId);
    }
}
