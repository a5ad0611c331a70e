package com.calteria.app;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The kind of verified purchase that CoinManager reports: coins (0) or a subscription (1).
 */
@IntDef({PurchaseStateType.COINS, PurchaseStateType.SUBSCRIPTION})
@Retention(RetentionPolicy.SOURCE)
public @interface PurchaseStateType {
    // With source retention, lint checks arguments against these two values at compile time. At
    // run time they are plain ints.
    int COINS = 0;
    int SUBSCRIPTION = 1;
}
