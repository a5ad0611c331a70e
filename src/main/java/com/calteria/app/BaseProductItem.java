package com.calteria.app;

import com.android.billingclient.api.SkuDetails;

import java.io.Serializable;

/**
 * A store product as the purchase screens show it, with the store's price before any discount.
 */
public class BaseProductItem implements Serializable {
    public static final long serialVersionUID = 1L;

    public String originalPrice;

    /**
     * Not serialized, so after deserialization this is null while originalPrice remains.
     */
    public transient SkuDetails skuDetails;

    /**
     * introPrice and configDefaultPrice are the subclass's to use.
     */
    public BaseProductItem(SkuDetails details, String introPrice, Float configDefaultPrice) {
        // details must not be null; the price is read from it at once.
        this.originalPrice = details.getOriginalPrice();
        this.skuDetails = details;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }
}
