/*
 * Holds a purchase outcome, which defaults to code 0 and SUCCESS.
 */
package com.calteria.app;

public class PurchaseResult {

    public int code = 0;
    public PurchaseStatus status = PurchaseStatus.SUCCESS;

}
