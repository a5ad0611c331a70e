package com.calteria.app;

import com.android.billingclient.api.SkuDetails;
import com.melvalia.common.vip.coin.bean.ProductWithDisplayBean;

import java.util.List;

/**
 * A coin package as the recharge screens show it: the store's details, and the backend product of
 * the same id for its coins, tags and entrance effects. value is this package's coins divided by
 * the base package's, and basePriceText the base package's store price, so a package that gives
 * more coins per money than the base one has a promotion ratio above 1.
 */
public class CoinProduct extends BaseProductItem {
    public static final long serialVersionUID = 1L;

    public final String basePriceText;
    public final float value;
    public final ProductWithDisplayBean.ProductItem productItem;

    public CoinProduct(SkuDetails details, String basePriceText, Float value) {
        super(details, basePriceText, value);
        this.basePriceText = basePriceText;
        // No value means the package gives coins at the base rate.
        this.value = value == null ? 1f : value;
        // Null when no backend product has this sku; every lookup below then falls back to 0 or
        // false.
        this.productItem = ProductManager.getInstance().getProductMap().get(details.getSku());
    }

    /** What the base package's rate would charge for these coins, over this package's price. */
    public float getPromotionRatio() {
        float base = BillingUtils.parseAmount(basePriceText);
        float own = BillingUtils.getPriceAmount(skuDetails);
        // An unreadable price counts as no promotion rather than risking a division by zero.
        if (base <= 0f || own <= 0f) return 1f;
        // E.g. value 5, base 0.99, own 3.99: 5 × 0.99 / 3.99 ≈ 1.24.
        return value * base / own;
    }

    /** Multiplies this package's price into the price it would have at the base rate. */
    public float getOriginFactor() {
        return getPromotionRatio();
    }

    /** Multiplies this package's price into the price that is paid. */
    public float getSaleFactor() {
        return 1f;
    }

    public int getDiscountPercent() {
        float ratio = getPromotionRatio();
        // With ratio 1.24: round((1 − 1/1.24) × 100) = 19, so 19%. At or below 1 it is 0.
        return ratio > 1f ? Math.round((1f - 1f / ratio) * 100f) : 0;
    }

    public int getCoins() {
        if (productItem == null) return 0;
        try {
            // Parsed as a float and truncated, so "120.0" gives 120.
            return (int) Float.parseFloat(productItem.getDisplayAmount(
                    MarketingActivityManager.getInstance().isCoinInActivity()));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public boolean isHighlighted() {
        return productItem != null && productItem.getTags() != null
                && productItem.getTags().contains(ProductWithDisplayBean.ProductItem.ProductTag.HOT);
    }

    /** A one-time offer, bought at most once. */
    public boolean isTemporary() {
        return productItem != null && productItem.isOneTime();
    }

    public int getOfferId() {
        return productItem == null ? 0 : productItem.getId();
    }

    public boolean hasEntranceEffect() {
        return productItem != null && productItem.getEffects() != null
                && !productItem.getEffects().isEmpty();
    }

    /** The id of the entrance effect that comes with the package, 0 when there is none. */
    public int getEffects() {
        List<EffectBean> effects = productItem == null ? null : productItem.getEffects();
        // Only the first effect is reported.
        return effects == null || effects.isEmpty() ? 0 : effects.get(0).getId();
    }

    /** How many days the package's entrance effect lasts. */
    public long getEffectDuration() {
        // Whole days, truncated: 36 hours gives 1.
        return productItem == null ? 0 : productItem.getLimitDurationMillis() / 86400000L;
    }
}
