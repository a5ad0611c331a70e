package com.calteria.app;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Receives SubscriptionManager2's results, passed on by BillingHandler on the main thread. */
public interface BillingListener {

    void onConnected();

    void onPurchasesQueried();

    /**
     * type is the SKU type whose details were just queried.
     */
    void onSkuListQueried(String type);

    void onPurchaseHistoryQueried();

    void onPurchasesUpdated(List<Purchase> list);

    void onPurchaseFailed(int code, String errorMsg);

    void onConsumeFailed(int code, String errorMsg);

    void onError(int code, String errorMsg);

    /**
     * A single consumed purchase, identified by its product, order and purchase token.
     */
    void onConsumed(String productId, String orderId, String token);
}
