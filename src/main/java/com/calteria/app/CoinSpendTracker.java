package com.calteria.app;

/**
 * Records coins spent in the app, with what they were spent on.
 */
public class CoinSpendTracker {

    public static void track(int coins, int type) {
        // The type goes as the key and the coins as the value, both as strings.
        AnalyticsHelper.onEventWithKeyValue(AppContext.getContext(), "coin_spend", String.valueOf(type),
                String.valueOf(coins));
    }
}
