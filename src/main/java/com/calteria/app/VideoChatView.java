package com.calteria.app;

/**
 * Told by CoinManager when a purchase has been verified: the state (a {@link PurchaseStateType}),
 * the entrance the purchase started from, and the coins or status that came with it.
 */
public interface VideoChatView {

    /**
     * What extra holds, coins or a status, depends on state.
     */
    void onVipStateChanged(@PurchaseStateType int state, String entrance, int extra);
}
