package com.melvalia.common.vip.billing.bean;

/** A failed consume or purchase that BillingHandler passes on to the billing listener. */
public class BillingErrorBean {

    /**
     * The fields are final, so an error handed to the listener can't be altered afterwards.
     */
    public final int errorCode;
    public final String errorMsg;

    public BillingErrorBean(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
