/*
 * Sends analytics events for purchases: trackSkuPurchase logs the attempt when a product is
 * chosen, and trackPurchaseSuccess logs completion, price events, price-threshold events and
 * revenue. Both look products up through the ProductManager singleton, the first by its
 * subscription id set and subscription list, the second by its product map keyed by product id.
 * Every event is sent with the context from AppContext and the page source passed in by the
 * caller.
 */
package com.calteria.app;

import com.android.billingclient.api.SkuDetails;
import com.melvalia.common.view.vip.BottomCoinVipView;
import com.melvalia.common.vip.coin.bean.ProductWithDisplayBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;

public class PurchaseTracker {
    /**
     * 统计某一商品的购买事件
     *
     * @param skuDetails 商品信息
     * @param source     页面来源
     */
    public static void trackSkuPurchase(SkuDetails skuDetails, String source) {
        String productId = skuDetails.getSku();
        // Ids found in the subscription set get month-specific events; any other id is logged as a
        // coin purchase with the id as its value.
        if (ProductManager.getInstance().getSortedSubscriptionIds().contains(productId)) {
            ArrayList<SkuItem> productList = ProductManager.getInstance().getSubscriptionProductList();
            // When no subscription list is loaded, nothing is logged at all, not even the coin
            // fallback.
            if (productList == null || productList.isEmpty()) {
                return;
            }
            // The loop does not stop at the first match, so each list entry sharing the product id
            // sends its own event.
            for (SkuItem skuItem : productList) {
                SkuDetails details = skuItem.getSkuDetails();
                if (productId.equals(details.getSku())) {
                    int month = skuItem.getMonths();
                    // Only 1, 6 and 12 month plans are tracked, and other lengths send nothing.
                    // The event name also depends on VIP state, e.g. a 6 month plan bought by a
                    // non-VIP logs nosub_6month.
                    switch (month) {
                        case 1:
                            // A one-month plan with an introductory price logs the new-user event
                            // whatever the VIP state.
                            if (skuItem.getHasIntroPrice()) {
                                AnalyticsTracker.onEventWithLabel(AppContext.getContext(),
                                        "vip_new_user_confirm", source);
                            } else {
                                AnalyticsTracker.onEventWithLabel(AppContext.getContext(),
                                        CoinManager.getInstance().isVip() ? "sub_1month" : "nosub_1month", source);
                            }
                            break;
                        case 6:
                            AnalyticsTracker.onEventWithLabel(AppContext.getContext(),
                                    CoinManager.getInstance().isVip() ? "sub_6month" : "nosub_6month", source);
                            break;
                        case 12:
                            AnalyticsTracker.onEventWithLabel(AppContext.getContext(),
                                    CoinManager.getInstance().isVip() ? "sub_12month" : "nosub_12month", source);
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            AnalyticsTracker.onEventWithKeyValue(AppContext.getContext(),
                    "coin_purchase", source, productId);
        }
    }

    /**
     * 统计某一商品支付成功
     *
     * @param productId  商品id
     * @param orderId    商品订单
     * @param source     页面来源
     * @param skuDetails 内购商品详情
     */
    public static void trackPurchaseSuccess(String productId, String orderId, String source, SkuDetails skuDetails) {
        // Product ids missing from the map are skipped, so nothing is logged for them.
        ProductWithDisplayBean.ProductItem productItem = ProductManager.getInstance().getProductMap().get(productId);
        if (productItem != null) {
            String priceString = productItem.getPriceAmount();
            // The price amount is stored as a string, and parseDouble throws if it is null or not
            // numeric, which stops all tracking below.
            double price = Double.parseDouble(priceString);
            // Type 0 is tracked as a subscription and type 1 as an in-app product; other types log
            // nothing.
            switch (productItem.getType()) {
                // 订阅商品
                case 0: {
                    AnalyticsTracker.onEventWithKeyValue(AppContext.getContext(), "sub_success", productId, source);
                    if (skuDetails != null) {
                        // The introductory price takes priority over the regular price, and a zero
                        // in both falls back to the map price. Amounts are in micros, so 4990000
                        // becomes 4.99 in the billing currency.
                        long orgAmount = skuDetails.getIntroductoryPriceAmountMicros();
                        if (orgAmount == 0L) {
                            orgAmount = skuDetails.getPriceAmountMicros();
                        }
                        double amount;
                        if (orgAmount == 0L) {
                            amount = price;
                        } else {
                            amount = orgAmount * 1.0 / 1000000;
                        }
                        PurchaseEventLogger.logPurchaseEvent(AppContext.getContext(),
                                "sub_purchase",
                                amount,
                                skuDetails.getPriceCurrencyCode(),
                                source, orderId, productId);
                    } else {
                        // Without billing details, the map price is logged and taken to be in USD.
                        PurchaseEventLogger.logPurchaseEvent(AppContext.getContext(),
                                "sub_purchase",
                                price,
                                "USD",
                                source, orderId, productId);
                    }
                    // The bands do not overlap: 9.9 or more logs only the over_9_9 pair, 5.00 up
                    // to just under 9.9 logs the over_5 pair, and anything lower logs neither.
                    if (price >= 9.9) {
                        PurchaseEventLogger.logPurchaseThreshold(AppContext.getContext(),
                                "sub_purchase_over_9_9", source, orderId, productId);
                        PurchaseEventLogger.logPurchaseThreshold(AppContext.getContext(),
                                "purchase_over_9_9", source, orderId, productId);
                    } else if(price >= 5.00) {
                        PurchaseEventLogger.logPurchaseThreshold(AppContext.getContext(),
                                "sub_purchase_over_5", source, orderId, productId);
                        PurchaseEventLogger.logPurchaseThreshold(AppContext.getContext(),
                                "purchase_over_5", source, orderId, productId);
                    }
                    // Kind 1 marks a subscription; the in-app branch passes 2.
                    RevenueLogger.logPurchaseKind(AppContext.getContext(), 1);
                    // Revenue always uses the map price in USD, even when the purchase event above
                    // used the billing amount and currency.
                    AppContext.getRevenueTracker().trackRevenue(BigDecimal.valueOf(price),
                            java.util.Currency.getInstance("USD"));
                }
                break;
                // 内购商品
                case 1: {
                    AnalyticsTracker.onEventWithKeyValue(AppContext.getContext(), "inapp_success", productId, source);
                    if (skuDetails != null) {
                        long orgAmount = skuDetails.getIntroductoryPriceAmountMicros();
                        if (orgAmount == 0L) {
                            orgAmount = skuDetails.getPriceAmountMicros();
                        }
                        double amount;
                        if (orgAmount == 0L) {
                            amount = price;
                        } else {
                            amount = orgAmount * 1.0 / 1000000;
                        }
                        PurchaseEventLogger.logPurchaseEvent(AppContext.getContext(),
                                "inapp_purchase",
                                amount,
                                skuDetails.getPriceCurrencyCode(),
                                source, orderId, productId);
                    } else {
                        PurchaseEventLogger.logPurchaseEvent(AppContext.getContext(),
                                "inapp_purchase",
                                price,
                                "USD",
                                source, orderId, productId);
                    }
                    // The in-app lower band starts at 4.90 rather than 5.00, so a 4.99 in-app
                    // product logs the over_5 pair while a 4.99 subscription logs none.
                    if (price >= 9.9) {
                        PurchaseEventLogger.logPurchaseThreshold(AppContext.getContext(),
                                "inapp_purchase_over_9_9", source, orderId, productId);
                        PurchaseEventLogger.logPurchaseThreshold(AppContext.getContext(),
                                "purchase_over_9_9", source, orderId, productId);
                    } else if(price >= 4.90) {
                        PurchaseEventLogger.logPurchaseThreshold(AppContext.getContext(),
                                "inapp_purchase_over_5", source, orderId, productId);
                        PurchaseEventLogger.logPurchaseThreshold(AppContext.getContext(),
                                "purchase_over_5", source, orderId, productId);
                    }
                    RevenueLogger.logPurchaseKind(AppContext.getContext(), 2);
                    AppContext.getRevenueTracker().trackRevenue(BigDecimal.valueOf(price),
                            java.util.Currency.getInstance("USD"));
                    // The party gift events fire only for purchases from the coin party entrance;
                    // goods type 0 or 1 picks the event, and any other type sends none.
                    if (BottomCoinVipView.isCoinPartyEntrance(source)) {
                        // 金币
                        if (productItem.getGoodsType() == 0)
                            AnalyticsTracker.onEvent(AppContext.getContext(), "party_gift_recharge_coin_click_success");
                        // 聊天时长
                        else if (productItem.getGoodsType() == 1)
                            AnalyticsTracker.onEvent(AppContext.getContext(), "party_gift_recharge_chat_time_click_success");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

}
