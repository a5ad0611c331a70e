package com.calteria.app;

/**
 * Hears how a like request ended: onLikeFinished first for every answer, then onLikeSuccess with
 * the result or onLikeFailed.
 */
public interface LikeCallback {
    void onLikeSuccess(boolean onComplete, LikeResult result);

    /**
     * Carries no reason; callers cannot tell one failure from another.
     */
    void onLikeFailed();

    void onLikeFinished(int userId);
}
