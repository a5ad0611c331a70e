/*
 * Handles one acknowledge outcome after it reaches the manager's handler. On OK it caches the
 * purchase under its sku, records its token and sends the purchase result with the task's sku,
 * order id and token. Any other response code goes to reportError with the code and debug message,
 * and nothing is cached.
 */
package com.calteria.app;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public class AcknowledgeResultRunnable implements Runnable {

    public final AcknowledgeListener listener;
    public final BillingResult result;

    public AcknowledgeResultRunnable(AcknowledgeListener listener, BillingResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {

        // Acknowledge results can arrive after release(). Returning here keeps a released manager
        // from having its maps changed or messages posted.
        if (listener.task.manager.isReleased()) return;

        int code = result.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK) {
            Logger2.info(SubscriptionManager2.TAG, "订阅消费成功");
            // This is where an acknowledged subscription enters purchaseMap. The purchase query
            // adds only purchases that are already acknowledged, so this step completes that path.
            listener.task.manager.getPurchaseMap().put(listener.task.sku, listener.task.purchase);

            SubscriptionManager2.recordPurchase(listener.task.manager, listener.task.sku, listener.task.purchase.getPurchaseToken());

            //  通知业务处理，买了一个订阅
            SubscriptionManager2.sendPurchaseResult(listener.task.manager, listener.task.sku, listener.task.orderId, listener.task.purchase.getPurchaseToken());

        } else {
            SubscriptionManager2.reportError(listener.task.manager, code, result.getDebugMessage());
        }
    }
}
