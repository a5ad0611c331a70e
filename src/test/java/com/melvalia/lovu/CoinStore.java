package com.melvalia.lovu;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;
import com.calteria.app.CoinManager;
import com.calteria.app.ProductManager;
import com.calteria.app.SubscriptionManager2;
import com.melvalia.common.vip.billing.bean.BillingBean;

import org.json.JSONException;

import okhttp3.mockwebserver.MockWebServer;

/**
 * For the coins and VIP tests: the server's product packages, a signed-in user with billing started
 * afresh, and the store's answer to the product query (product details only; a purchase is paid only where a test calls {@link #paid}).
 */
public final class CoinStore {
    /** The server's products: 100 coins, 10 minutes of chat time, the monthly VIP subscription. */
    public static final String COINS_100 = "{\"id\":1,\"product_id\":\"coins_100\",\"price_amount\":\"0.99\",\"token_money_amount\":\"100\","
            + "\"type\":1,\"base\":1,\"goods_type\":0,\"tags\":[\"\"],\"effects\":[]}";
    /**
     * Differs from COINS_100 only in id, product_id, token amount (10) and goods_type (1).
     * MONTHLY_VIP has no goods_type.
     */
    public static final String CHAT_10 = "{\"id\":4,\"product_id\":\"chat_10\",\"price_amount\":\"0.99\",\"token_money_amount\":\"10\","
            + "\"type\":1,\"base\":1,\"goods_type\":1,\"tags\":[\"\"],\"effects\":[]}";
    public static final String MONTHLY_VIP = "{\"id\":3,\"product_id\":\"monthly_vip\",\"price_amount\":\"9.99\",\"token_money_amount\":\"0\","
            + "\"type\":0,\"base\":1,\"tags\":[\"\"],\"effects\":[]}";

    /**
     * The product packages answer: these products; the purchases and the chat times (product ids,
     * quoted and comma-separated) in their order; the monthly VIP as the subscription.
     */
    public static String packages(String purchases, String chats, String... products) {
        // The purchases and chats are pasted in as they are, so each id must come already quoted,
        // e.g. "\"coins_600\",\"coins_100\"". An empty string gives an empty list. sub_list always
        // names monthly_vip, whatever products are passed.
        return "{\"code\":200,\"data\":{\"notify_flag\":false,\"product_list\":[" + String.join(",", products) + "],"
                + "\"pur_list\":{\"origin\":[" + purchases + "],\"replace\":[]},"
                + "\"sub_list\":{\"origin\":[\"monthly_vip\"],\"replace\":[]},"
                + "\"chat_list\":{\"origin\":[" + chats + "],\"replace\":[]}}}";
    }

    /** Serves the product packages answer; 404 for the rest. */
    public static MockWebServer serve(String products) {
        // Only the packages path is answered. Any other call the app makes, such as a purchase
        // check, gets 404.
        return Backend.serve("/api/user/v1/product_packages", 200, products);
    }

    /** Signs this user in (see {@link SignIn#as}) and starts billing with no products cached. */
    public static Context signIn(String user) {
        Context context = SignIn.as(user);
        // The billing manager and product cache outlive a test in the sandbox. They are dropped
        // before a new billing manager starts, so no earlier test's products or store answers
        // reach this one.
        CoinManager.getInstance().release();
        ProductManager.getInstance().clearCache();
        CoinManager.getInstance().initBillingManager(context, false);
        return context;
    }

    /** Waits (10 s at most) until the product package is applied and the store was asked. */
    public static void awaitProductQuery() {
        // Fails the test if coinsQuerying is still true after 10 s.
        assertTrue(Answers.until(() -> !ProductManager.getInstance().coinsQuerying));
    }

    /** The store's details of these products of the type ("inapp" or "subs"), at the price in dollars. */
    public static void offer(String type, String price, String... skus) throws JSONException {
        // This is the billing manager that signIn started, so call offer only after
        // CoinStore.signIn.
        SubscriptionManager2 billing = CoinManager.getInstance().billingManager;
        for (String sku : skus) {
            // Math.round turns "0.99" into 990000 micros instead of truncating the floating-point
            // product. Only a subscription gets the one-month period.
            SkuDetails details = new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"price\":\"$" + price + "\","
                    + "\"price_amount_micros\":" + Math.round(Double.parseDouble(price) * 1_000_000) + ",\"price_currency_code\":\"USD\","
                    + ("subs".equals(type) ? "\"subscriptionPeriod\":\"P1M\"," : "") + "\"title\":\"" + sku + "\"}");
            ("subs".equals(type) ? billing.getSubsSkuDetails() : billing.getInAppSkuDetails()).put(sku, details);
        }
    }

    /** Tells the billing manager that the store answered both product queries (message 210). */
    public static void answer() {
        SubscriptionManager2 billing = CoinManager.getInstance().billingManager;
        // Both messages are queued, inapp first; they run when the tests idle the main looper.
        billing.handler.obtainMessage(210, "inapp").sendToTarget();
        billing.handler.obtainMessage(210, "subs").sendToTarget();
    }

    /**
     * The store's word that this purchase is paid (an in-app one also consumed), as the billing
     * manager passes it on (message 220) on the main looper's next turn.
     */
    public static void paid(String sku, String orderId, String token) {
        // Only queued. Answers.settle or an idle runs it, along with the purchase check call it
        // leads to.
        CoinManager.getInstance().billingManager.handler.obtainMessage(220, new BillingBean(sku, orderId, token)).sendToTarget();
    }

    private CoinStore() {
    }
}
