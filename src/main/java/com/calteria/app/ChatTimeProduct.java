package com.calteria.app;

import com.android.billingclient.api.SkuDetails;
import com.melvalia.common.vip.coin.bean.ProductWithDisplayBean;

/**
 * A chat time package as the recharge panel shows it: the store's details and the backend product
 * of the same id. value is this package's amount divided by the base package's.
 */
public class ChatTimeProduct extends BaseProductItem {
    public static final long serialVersionUID = 1L;

    public final String basePriceText;
    public final float value;
    public final ProductWithDisplayBean.ProductItem productItem;

    public ChatTimeProduct(SkuDetails details, String basePriceText, Float value) {
        super(details, basePriceText, value);
        this.basePriceText = basePriceText;
        // A null value counts as 1, the same rate as the base package.
        this.value = value == null ? 1f : value;
        // Null when the backend map lacks this sku. Minutes then read 0, and isHighlighted and
        // isTemporary read false.
        this.productItem = ProductManager.getInstance().getProductMap().get(details.getSku());
    }

    /** The chat minutes the package gives. */
    public int getMinutes() {
        if (productItem == null) return 0;
        try {
            // A decimal amount is truncated, so "90.5" gives 90. A missing or unparsable amount
            // gives 0.
            return (int) Float.parseFloat(productItem.getDisplayAmount(
                    MarketingActivityManager.getInstance().isLinkRechargeInActivity()));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** The minutes beyond what the base package's rate gives for this package's price. */
    public int getAdditionMinutes() {
        float base = BillingUtils.parseAmount(basePriceText);
        float own = BillingUtils.getPriceAmount(skuDetails);
        // A zero or unparsable price gives 0 rather than dividing by zero.
        if (base <= 0f || own <= 0f || value <= 0f) return 0;
        // Example: base price 1.00, value 5 and own price 4.00 give a ratio of 1.25. For 100
        // minutes, that is 100 - 100/1.25 = 20 extra minutes. A ratio below 1 would go negative
        // and is clamped to 0.
        float ratio = value * base / own;
        return Math.max(0, Math.round(getMinutes() - getMinutes() / ratio));
    }

    public boolean isHighlighted() {
        return productItem != null && productItem.getTags() != null
                && productItem.getTags().contains(ProductWithDisplayBean.ProductItem.ProductTag.HOT);
    }

    /** A one-time offer, bought at most once. */
    public boolean isTemporary() {
        return productItem != null && productItem.isOneTime();
    }
}
