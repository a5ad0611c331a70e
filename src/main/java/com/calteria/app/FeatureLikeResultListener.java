package com.calteria.app;

/**
 * The like callback of the feature cards: a like that made a match opens the match screen over
 * the feature page.
 */
public class FeatureLikeResultListener implements LikeCallback {
    public final FeatureCardFragment fragment;

    public FeatureLikeResultListener(FeatureCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLikeSuccess(boolean onComplete, LikeResult result) {
        // The fragment may have been detached while the like request ran. A null result means
        // there is no match screen to show.
        if (fragment.isAdded() && result != null) {
            fragment.showUserDialog(false, result);
        }
    }

    @Override
    public void onLikeFailed() {
    }

    @Override
    public void onLikeFinished(int userId) {
        // Code handling is left to the shared defaults, which receive this listener.
        LikeCallbackDefaults.handleCode(this, userId);
    }
}
