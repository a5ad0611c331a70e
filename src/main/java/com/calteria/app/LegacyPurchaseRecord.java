package com.calteria.app;

/**
 * The fields SubscriptionManager2 reads from an in-app purchase history record's original JSON.
 * A record flagged as skipped is not looked at again.
 */
public class LegacyPurchaseRecord {

    public Boolean skipFlag;

    public Boolean getSkipFlag() {
        return skipFlag;
    }

    /**
     * A missing flag counts as not skipped; only an explicit true skips the record.
     */
    public boolean isSkipped() {
        return skipFlag != null && skipFlag;
    }
}
