package com.calteria.app;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs completed purchases to the app's analytics (AnalyticsTracker): the purchase event with its
 * amount and currency, and the price-band events, each tagged with source, order and product.
 */
public class PurchaseEventLogger {

    public static void logPurchaseEvent(Context context, String eventId, double amount, String currency,
                                        String source, String orderId, String productId) {
        // The purchase event carries the same source, order and product tags as the threshold
        // events, plus the amount and currency.
        Map<String, Object> map = buildParams(source, orderId, productId);
        map.put("amount", amount);
        map.put("currency", currency);
        AnalyticsTracker.onEventWithMap(context, eventId, productId, map, source);
    }

    public static void logPurchaseThreshold(Context context, String eventId, String source, String orderId,
                                            String productId) {
        AnalyticsTracker.onEventWithMap(context, eventId, productId, buildParams(source, orderId, productId), source);
    }

    /**
     * A new mutable map on each call, so a caller can add its own keys without touching another
     * event's tags.
     */
    private static Map<String, Object> buildParams(String source, String orderId, String productId) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", source);
        map.put("order_id", orderId);
        map.put("product_id", productId);
        return map;
    }
}
