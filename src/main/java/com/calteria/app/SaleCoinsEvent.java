package com.calteria.app;

/**
 * Posted by ProductManager.updateOfferType with the coin offer type: 0 none, 1 limited, 2
 * temporary. Screens show their discount views while an offer is on; those that subscribe to
 * ToggleFlag get it as a flag that is on while an offer is on.
 */
public class SaleCoinsEvent extends ToggleFlag {

    public final int offerType;

    public SaleCoinsEvent(int offerType) {
        super(offerType != 0);
        this.offerType = offerType;
    }

    public int getOfferType() {
        return offerType;
    }

    public boolean isShow() {
        return offerType != 0;
    }
}
