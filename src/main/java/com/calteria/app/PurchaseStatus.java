package com.calteria.app;

/**
 * The status of a PurchaseResult.
 */
public enum PurchaseStatus {
    /**
     * This is the only value, so a non-null status always means success.
     */
    SUCCESS
}
