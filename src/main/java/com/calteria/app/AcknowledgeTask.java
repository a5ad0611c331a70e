/*
 * A runnable that asks the manager's billing client to acknowledge one purchase by its token. The
 * sku and order id are not sent to the client; they are carried along so that
 * AcknowledgeResultRunnable can report them. The manager submits it through executeTask, and the
 * result comes back through AcknowledgeListener.
 */
package com.calteria.app;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.Purchase;

public class AcknowledgeTask extends Task3 {

    public final SubscriptionManager2 manager;

    public final Purchase purchase;
    public final String sku;
    public final String orderId;

    public AcknowledgeTask(SubscriptionManager2 manager, Purchase purchase, String sku, String orderId) {
        this.manager = manager;
        this.purchase = purchase;
        this.sku = sku;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        // A new listener is made for each request and holds this task. That is how the result
        // runnable later reaches the manager, sku, order id and purchase.
        SubscriptionManager2.getBillingClient(manager)
                .acknowledgePurchase(acknowledgePurchaseParams,
                        new AcknowledgeListener(this));
    }
}
