package com.calteria.app;

import java.util.Set;

/**
 * Told by CoinManager when the owned purchases change, with the ids of those owned now, and when
 * a purchase, a consumption or the billing connection failed.
 */
public interface ProductStateListener {

    /**
     * Gets the full set owned now, not only what changed.
     */
    void onPurchasesChanged(Set<String> productIds);

    void onPurchaseError();
}
