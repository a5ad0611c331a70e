/*
 * Processes one consume outcome on the manager's handler. On success it reports the sku, order id
 * and token from the ConsumeTask that started it. On failure it passes the code and debug message
 * to reportError. Unlike the acknowledge path, it does not touch purchaseMap or purchaseTokens.
 */
package com.calteria.app;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public class ConsumeResultRunnable implements Runnable {

    public final ConsumeListener listener;
    public final BillingResult result;

    public ConsumeResultRunnable(ConsumeListener listener, BillingResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {

        // Consume results that arrive after release() are dropped here.
        if (listener.task.manager.isReleased()) return;

        int code = result.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK) {
            Logger2.info(SubscriptionManager2.TAG, "内购消费成功");

            //  通知业务处理，内购消费成功
            SubscriptionManager2.sendPurchaseResult(listener.task.manager, listener.task.sku, listener.task.orderId, listener.task.purchaseToken);

        } else {
            SubscriptionManager2.reportError(listener.task.manager, code, result.getDebugMessage());
        }
    }
}
