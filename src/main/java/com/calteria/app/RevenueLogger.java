package com.calteria.app;

import android.content.Context;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

/**
 * Revenue analytics through AnalyticsTracker: the kind of each purchase (1 subscription, 2 in-app)
 * and the revenue it brought, as PurchaseTracker reports them.
 */
public class RevenueLogger {

    public static void logPurchaseKind(Context context, int kind) {
        // The kind is sent as a text label, such as "1".
        AnalyticsTracker.onEventWithLabel(context, "purchase_kind", String.valueOf(kind));
    }

    public void trackRevenue(BigDecimal amount, Currency currency) {
        Map<String, Object> map = new HashMap<>();
        // toPlainString avoids exponent form, so 1E+2 is sent as "100".
        map.put("amount", amount.toPlainString());
        map.put("currency", currency.getCurrencyCode());
        // The currency code also serves as the event label.
        AnalyticsTracker.onEventWithMap(AppContext.getContext(), "revenue", currency.getCurrencyCode(), map, null);
    }
}
