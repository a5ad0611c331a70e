/*
 * Holds a fixed set of coin products as JSON text in the shape read by the Play Billing library's
 * SkuDetails class, each priced in US dollars with matching micro amounts. getSkuDetails feeds
 * each string to the SkuDetails constructor in turn, inside a single try block, and then returns
 * the shared static map. The map is one static instance, so every caller of getSkuDetails receives
 * the same object.
 */
package com.calteria.app;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class SkuCatalog {
    /**
     * price_amount_micros is the price times one million: "$0.99" gives 990000. The introductory
     * fields repeat the regular price, with one cycle of period P1M.
     */
    public static final String skuJsonCoinsSale210 = "{\n" +
            "    \"skuDetailsToken\":\"SKU_DETAILS_TOKEN_PLACEHOLDER\",\n" +
            "    \"productId\":\"coins_sale_210\",\n" +
            "    \"type\":\"inapp\",\n" +
            "    \"price\":\"$0.99\",\n" +
            "    \"price_amount_micros\":990000,\n" +
            "    \"price_currency_code\":\"USD\",\n" +
            "    \"subscriptionPeriod\":\"P1M\",\n" +
            "    \"introductoryPriceAmountMicros\":990000,\n" +
            "    \"introductoryPricePeriod\":\"P1M\",\n" +
            "    \"introductoryPrice\":\"$0.99\",\n" +
            "    \"introductoryPriceCycles\":1,\n" +
            "    \"title\":\"Kivo month VIP (Kivo-video chat,dating,make friends)\",\n" +
            "    \"description\":\"More cards, Unlimited functions, Cheaper video chat and so on\"\n" +
            "}\n";


    /**
     * Follows the same layout as the entry above: "$4.99" gives 4990000 micros, and the
     * introductory price equals the regular price.
     */
    public static final String skuJsonCoins1000 = "{\n" +
            "    \"skuDetailsToken\":\"SKU_DETAILS_TOKEN_PLACEHOLDER\",\n" +
            "    \"productId\":\"coins_1000\",\n" +
            "    \"type\":\"inapp\",\n" +
            "    \"price\":\"$4.99\",\n" +
            "    \"price_amount_micros\":4990000,\n" +
            "    \"price_currency_code\":\"USD\",\n" +
            "    \"subscriptionPeriod\":\"P1M\",\n" +
            "    \"introductoryPriceAmountMicros\":4990000,\n" +
            "    \"introductoryPricePeriod\":\"P1M\",\n" +
            "    \"introductoryPrice\":\"$4.99\",\n" +
            "    \"introductoryPriceCycles\":1,\n" +
            "    \"title\":\"Kivo month VIP (Kivo-video chat,dating,make friends)\",\n" +
            "    \"description\":\"More cards, Unlimited functions, Cheaper video chat and so on\"\n" +
            "}\n";

    /**
     * "$39.99" gives 39990000 micros, still far below the int limit of about 2.1 billion.
     */
    public static final String skuJsonCoins10000 = "{\n" +
            "    \"skuDetailsToken\":\"SKU_DETAILS_TOKEN_PLACEHOLDER\",\n" +
            "    \"productId\":\"coins_10000\",\n" +
            "    \"type\":\"inapp\",\n" +
            "    \"price\":\"$39.99\",\n" +
            "    \"price_amount_micros\":39990000,\n" +
            "    \"price_currency_code\":\"USD\",\n" +
            "    \"subscriptionPeriod\":\"P1M\",\n" +
            "    \"introductoryPriceAmountMicros\":39990000,\n" +
            "    \"introductoryPricePeriod\":\"P1M\",\n" +
            "    \"introductoryPrice\":\"$39.99\",\n" +
            "    \"introductoryPriceCycles\":1,\n" +
            "    \"title\":\"Kivo month VIP (Kivo-video chat,dating,make friends)\",\n" +
            "    \"description\":\"More cards, Unlimited functions, Cheaper video chat and so on\"\n" +
            "}\n";

    /**
     * "$99.99" gives 99990000 micros; the rest of the fields follow the same pattern as the other
     * entries.
     */
    public static final String skuJsonCoins30000 = "{\n" +
            "    \"skuDetailsToken\":\"SKU_DETAILS_TOKEN_PLACEHOLDER\",\n" +
            "    \"productId\":\"coins_30000\",\n" +
            "    \"type\":\"inapp\",\n" +
            "    \"price\":\"$99.99\",\n" +
            "    \"price_amount_micros\":99990000,\n" +
            "    \"price_currency_code\":\"USD\",\n" +
            "    \"subscriptionPeriod\":\"P1M\",\n" +
            "    \"introductoryPriceAmountMicros\":99990000,\n" +
            "    \"introductoryPricePeriod\":\"P1M\",\n" +
            "    \"introductoryPrice\":\"$99.99\",\n" +
            "    \"introductoryPriceCycles\":1,\n" +
            "    \"title\":\"Kivo month VIP (Kivo-video chat,dating,make friends)\",\n" +
            "    \"description\":\"More cards, Unlimited functions, Cheaper video chat and so on\"\n" +
            "}\n";


    /**
     * "$199.99" gives 199990000 micros, which is how each of these JSON numbers is derived from
     * its price string.
     */
    public static final String skuJsonCoins60000 = "{\n" +
            "    \"skuDetailsToken\":\"SKU_DETAILS_TOKEN_PLACEHOLDER\",\n" +
            "    \"productId\":\"coins_60000\",\n" +
            "    \"type\":\"inapp\",\n" +
            "    \"price\":\"$199.99\",\n" +
            "    \"price_amount_micros\":199990000,\n" +
            "    \"price_currency_code\":\"USD\",\n" +
            "    \"subscriptionPeriod\":\"P1M\",\n" +
            "    \"introductoryPriceAmountMicros\":199990000,\n" +
            "    \"introductoryPricePeriod\":\"P1M\",\n" +
            "    \"introductoryPrice\":\"$199.99\",\n" +
            "    \"introductoryPriceCycles\":1,\n" +
            "    \"title\":\"Kivo month VIP (Kivo-video chat,dating,make friends)\",\n" +
            "    \"description\":\"More cards, Unlimited functions, Cheaper video chat and so on\"\n" +
            "}\n";


    /**
     * "$399.99" gives 399990000 micros, the largest amount in this set and still within int range.
     */
    public static final String skuJsonCoins120000 = "{\n" +
            "    \"skuDetailsToken\":\"SKU_DETAILS_TOKEN_PLACEHOLDER\",\n" +
            "    \"productId\":\"coins_120000\",\n" +
            "    \"type\":\"inapp\",\n" +
            "    \"price\":\"$399.99\",\n" +
            "    \"price_amount_micros\":399990000,\n" +
            "    \"price_currency_code\":\"USD\",\n" +
            "    \"subscriptionPeriod\":\"P1M\",\n" +
            "    \"introductoryPriceAmountMicros\":399990000,\n" +
            "    \"introductoryPricePeriod\":\"P1M\",\n" +
            "    \"introductoryPrice\":\"$399.99\",\n" +
            "    \"introductoryPriceCycles\":1,\n" +
            "    \"title\":\"Kivo month VIP (Kivo-video chat,dating,make friends)\",\n" +
            "    \"description\":\"More cards, Unlimited functions, Cheaper video chat and so on\"\n" +
            "}\n";


    /**
     * Declared last, although its price of "$12.99" (12990000 micros) falls between coins_1000 and
     * coins_10000, so declaration order is not price order.
     */
    public static final String skuJsonCoins3000 = "{\n" +
            "    \"skuDetailsToken\":\"SKU_DETAILS_TOKEN_PLACEHOLDER\",\n" +
            "    \"productId\":\"coins_3000\",\n" +
            "    \"type\":\"inapp\",\n" +
            "    \"price\":\"$12.99\",\n" +
            "    \"price_amount_micros\":12990000,\n" +
            "    \"price_currency_code\":\"USD\",\n" +
            "    \"subscriptionPeriod\":\"P1M\",\n" +
            "    \"introductoryPriceAmountMicros\":12990000,\n" +
            "    \"introductoryPricePeriod\":\"P1M\",\n" +
            "    \"introductoryPrice\":\"$12.99\",\n" +
            "    \"introductoryPriceCycles\":1,\n" +
            "    \"title\":\"Kivo month VIP (Kivo-video chat,dating,make friends)\",\n" +
            "    \"description\":\"More cards, Unlimited functions, Cheaper video chat and so on\"\n" +
            "}\n";

    /**
     * A single static HashMap keyed by String; getSkuDetails hands out this same instance, so a
     * change one caller makes is visible to every other caller.
     */
    public static final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

    /**
     * Parses the seven JSON strings in declaration order, then returns skuDetailsMap whatever it
     * currently holds; the result never depends on whether parsing succeeded.
     */
    public static Map<String, SkuDetails> getSkuDetails() {
        // Because all seven constructions share one try block, a JSONException from any string
        // skips the strings after it, while the ones before it have already run.
        try {
            // Each entry is only parsed; the map itself is not filled here.
            new SkuDetails(SkuCatalog.skuJsonCoinsSale210);
            new SkuDetails(SkuCatalog.skuJsonCoins1000);
            new SkuDetails(SkuCatalog.skuJsonCoins10000);

            new SkuDetails(SkuCatalog.skuJsonCoins30000);


            new SkuDetails(SkuCatalog.skuJsonCoins60000);


            new SkuDetails(SkuCatalog.skuJsonCoins120000);

            new SkuDetails(SkuCatalog.skuJsonCoins3000);

        } catch (JSONException jsonException) {
            // The exception is only printed; control then falls through to the return, so callers
            // get the map back rather than an error.
            jsonException.printStackTrace();
        }

        // Returns the same static instance on every call, never a copy.
        return SkuCatalog.skuDetailsMap;
    }
}
