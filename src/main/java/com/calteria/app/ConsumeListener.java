/*
 * The consume counterpart of AcknowledgeListener. It moves the consume outcome from the billing
 * library onto the manager's handler inside a ConsumeResultRunnable. The token the library passes
 * back is not used, because the task already holds its own.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

public class ConsumeListener implements ConsumeResponseListener {

    public final ConsumeTask task;

    public ConsumeListener(ConsumeTask task) {
        this.task = task;
    }

    @Override
    public void onConsumeResponse(@NonNull final BillingResult billingResult,
                                  @NonNull String outToken) {

        SubscriptionManager2.getHandler(task.manager)
                .post(new ConsumeResultRunnable(this, billingResult));
    }
}
