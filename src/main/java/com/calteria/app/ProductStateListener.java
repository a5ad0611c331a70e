package com.calteria.app;

import java.util.Set;

/**
 * Told by CoinManager when the owned purchases change, with the ids of those owned now.
 */
public interface ProductStateListener {

    void onPurchasesChanged(Set<String> productIds);
}
