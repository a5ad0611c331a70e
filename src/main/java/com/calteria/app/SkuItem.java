/*
 * Wraps a Play Billing SkuDetails as a display item. The constructor reads the formatted price,
 * intro price and subscription period through BillingUtils, then looks the sku up in
 * ProductManager's product map to set the active and highlighted flags. The accessors read these
 * fields, and getMonths turns the parsed period into a month count.
 */
package com.calteria.app;

import android.text.TextUtils;
import android.util.Pair;

import com.android.billingclient.api.SkuDetails;
import com.melvalia.common.vip.coin.bean.ProductWithDisplayBean;

import java.io.Serializable;
import java.util.Calendar;

public class SkuItem extends BaseProductItem implements Serializable {
    public static final long serialVersionUID = 1L;


    public String price;
    public Pair<Integer, Integer> subscriptionPeriod;
    public Boolean hasIntroPrice;
    public String introPrice;
    public boolean active;
    public boolean highlighted;
    public SkuItem(SkuDetails details, String introPrice, Float configDefaultPrice) {
        super(details, introPrice, configDefaultPrice);
        // TextUtils.isEmpty treats null and empty alike, so with no intro offer introPrice stays
        // null.
        this.hasIntroPrice = !TextUtils.isEmpty(details.getIntroductoryPrice());
        this.price = BillingUtils.getFormattedPrice(details);
        this.subscriptionPeriod = BillingUtils.parsePeriod(details.getSubscriptionPeriod());
        if (this.hasIntroPrice){
            // originalPrice is set by the superclass constructor, so super must run first; the
            // intro text is built from it and the formatted price.
            this.introPrice = BillingUtils.getIntroPriceText(originalPrice, price);
        }
        ProductWithDisplayBean.ProductItem productItem =  ProductManager.getInstance().getProductMap().get(details.getSku());
        // Each check short-circuits, so a sku missing from the map or a null tag list gives false
        // instead of throwing.
        this.active = productItem != null && productItem.getTags() != null && productItem.getTags().contains("active");
        // Highlighting comes from the product map's subscription flag, not from SkuDetails, and a
        // sku missing from the map is never highlighted.
        this.highlighted = productItem != null && productItem.isSubscription();
    }

    /**
     * Returns only the count part of the parsed period and drops the unit, so a one-year and a
     * one-month period both give 1.
     */
    public static int getSubscriptionPeriodValue(SkuDetails details) {
        return BillingUtils.parsePeriod(details.getSubscriptionPeriod()).first;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSubscriptionPeriod(Pair<Integer, Integer> subscriptionPeriod) {
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public Pair<Integer, Integer> getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    /**
     * The subscription period in months: P6M gives 6, P1Y gives 12. A period in days or weeks,
     * or none, gives 0.
     */
    public int getMonths() {
        if (subscriptionPeriod == null) {
            return 0;
        }
        // The pair holds the count in first and a Calendar unit constant in second, so (2,
        // Calendar.YEAR) gives 24.
        if (subscriptionPeriod.second == Calendar.YEAR) {
            return subscriptionPeriod.first * 12;
        }
        return subscriptionPeriod.second == Calendar.MONTH ? subscriptionPeriod.first : 0;
    }

    public void setHasIntroPrice(Boolean hasIntroPrice) {
        this.hasIntroPrice = hasIntroPrice;
    }

    public Boolean getHasIntroPrice() {
        return hasIntroPrice;
    }

    public String getIntroPrice() {
        return introPrice;
    }

    public void setIntroPrice(String introPrice) {
        this.introPrice = introPrice;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isHighlighted() {
        return highlighted;
    }
}
