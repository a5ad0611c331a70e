package com.melvalia.common.vip.billing.bean;

/** A finished purchase that BillingHandler passes on to the billing listener. */
public class BillingBean {

    /**
     * The fields are final, so a bean never changes after it is built.
     */
    public final String sku;
    public final String orderId;
    public final String token;

    public BillingBean(String sku, String orderId, String token) {
        this.sku = sku;
        this.orderId = orderId;
        this.token = token;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }
}
