package com.calteria.app;

/**
 * Told by CoinManager when the signed-in user's VIP state changes: vip is the new state and
 * referByEvent tells a change that the profile or an event reported.
 */
public interface HomePageContract {

    /**
     * Called for each reported change; vip is the state after the change.
     */
    void onVipChanged(boolean vip, boolean referByEvent);
}
