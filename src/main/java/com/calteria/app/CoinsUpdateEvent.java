package com.calteria.app;

/**
 * Posted when the user's coin balance has been saved; carries the new balance.
 */
public class CoinsUpdateEvent {

    /**
     * Final, so every subscriber sees the same balance.
     */
    public final int coins;

    public CoinsUpdateEvent(int coins) {
        this.coins = coins;
    }
}
