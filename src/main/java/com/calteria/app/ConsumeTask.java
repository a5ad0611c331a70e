/*
 * A runnable that consumes a one-time purchase through the manager's billing client, identified
 * only by its token. Consuming lets the same product be bought again. The sku and order id are
 * held only so that ConsumeResultRunnable can include them in the purchase result it sends.
 */
package com.calteria.app;

import com.android.billingclient.api.ConsumeParams;

public class ConsumeTask extends Task3 {

    public final SubscriptionManager2 manager;

    public final String purchaseToken;
    public final String sku;
    public final String orderId;

    public ConsumeTask(SubscriptionManager2 manager, String purchaseToken, String sku, String orderId) {
        this.manager = manager;
        this.purchaseToken = purchaseToken;
        this.sku = sku;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        // The request goes out from whichever thread runs the task. The outcome arrives later
        // through ConsumeListener.
        SubscriptionManager2.getBillingClient(manager)
                        .consumeAsync(
                                consumeParams, new ConsumeListener(this)
                        );
    }
}
