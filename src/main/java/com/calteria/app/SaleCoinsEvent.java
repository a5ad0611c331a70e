package com.calteria.app;

/**
 * Posted by ProductManager.updateOfferType with the coin offer type: 0 none, 1 limited, 2
 * temporary. Screens show their discount views while an offer is on.
 */
public class SaleCoinsEvent {

    public final int offerType;

    public SaleCoinsEvent(int offerType) {
        this.offerType = offerType;
    }

    public int getOfferType() {
        return offerType;
    }

    public boolean isShow() {
        return offerType != 0;
    }
}
