package com.calteria.app;

/**
 * Posted one match timeout after a paid instant match; shows the matched card if the fragment
 * still holds a result.
 */
public class MatchStartCallback implements Runnable {

    public final InstantMatchFragment fragment;

    public MatchStartCallback(InstantMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The result may be gone by the time the timeout ends; then no card is shown.
        if (InstantMatchFragment.getMatchResult(fragment) != null) {
            InstantMatchFragment.runShowMatchCard(fragment);
        }
    }
}
