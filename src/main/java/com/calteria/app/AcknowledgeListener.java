/*
 * Passes the billing library's acknowledge outcome back to the manager. The listener keeps the
 * AcknowledgeTask that made the request and posts the result to the manager's handler inside an
 * AcknowledgeResultRunnable, where it is handled.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public class AcknowledgeListener implements AcknowledgePurchaseResponseListener {

    public final AcknowledgeTask task;

    public AcknowledgeListener(AcknowledgeTask task) {
        this.task = task;
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull final BillingResult billingResult) {
        SubscriptionManager2.getHandler(task.manager)
                .post(new AcknowledgeResultRunnable(this, billingResult));
    }
}
