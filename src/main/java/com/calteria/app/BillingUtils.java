package com.calteria.app;

import android.text.TextUtils;
import android.util.Pair;

import com.android.billingclient.api.SkuDetails;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Price and period helpers over the store's SkuDetails. */
public class BillingUtils {

    /**
     * Matches only the first count and unit of a period, so "P1Y2M" reads as 1 year. "PT1H" has no
     * digit after P and never matches.
     */
    public static final Pattern PERIOD = Pattern.compile("P(\\d+)([DWMY])");

    /**
     * Matches the first run that starts with a digit and holds digits, dots and commas: "1.234,56"
     * in "€1.234,56".
     */
    public static final Pattern AMOUNT = Pattern.compile("\\d[\\d.,]*");

    /** The price the store shows for the product, currency included. */
    public static String getPriceText(SkuDetails details) {
        return details.getPrice();
    }

    public static String getFormattedPrice(SkuDetails details) {
        return getPriceText(details);
    }

    public static float getPriceAmount(SkuDetails details) {
        // Converts micros to units: 4990000 gives 4.99.
        return details.getPriceAmountMicros() / 1000000f;
    }

    public static float getIntroductoryPriceAmount(SkuDetails details) {
        return details.getIntroductoryPriceAmountMicros() / 1000000f;
    }

    /** The share of the regular price that the introductory price saves, as "40%". */
    public static String formatDiscount(float introAmount, float priceAmount) {
        // Avoids dividing by zero. A free or unknown regular price gives "0%".
        if (priceAmount <= 0f) return "0%";
        // An intro of 0.99 against 4.99 gives round(80.16), so "80%". An intro above the regular
        // price gives a negative share.
        return Math.round((1f - introAmount / priceAmount) * 100f) + "%";
    }

    /** The introductory price next to the regular one, as "$0.99 / $4.99". */
    public static String getIntroPriceText(String originalPrice, String price) {
        // With nothing to compare, or the same price twice, only the price is shown.
        if (TextUtils.isEmpty(originalPrice) || TextUtils.equals(originalPrice, price)) return price;
        return price + " / " + originalPrice;
    }

    /**
     * The amount in priceText multiplied by factor, in priceText's own currency text: "$4.99"
     * with 2 gives "$9.98".
     */
    public static String formatPrice(String priceText, float factor) {
        if (priceText == null) return "";
        Matcher m = AMOUNT.matcher(priceText);
        if (!m.find()) return priceText;
        float amount = parseAmount(priceText);
        // -1 means the number could not be parsed, so the text is returned untouched.
        if (amount < 0f) return priceText;
        // Locale.US writes a point, which the next line may swap for a comma. Grouping is dropped:
        // "$1,000.00" times 2 gives "$2000.00".
        String scaled = String.format(Locale.US, "%.2f", amount * factor);
        // A decimal-comma price keeps its comma: "4,99 €" times 2 gives "9,98 €".
        if (isDecimalComma(m.group())) scaled = scaled.replace('.', ',');
        return priceText.substring(0, m.start()) + scaled + priceText.substring(m.end());
    }

    /** The number in a price text such as "$4.99" or "4,99 €"; -1 when there is none. */
    public static float parseAmount(String priceText) {
        if (priceText == null) return -1f;
        Matcher m = AMOUNT.matcher(priceText);
        if (!m.find()) return -1f;
        String number = m.group();
        // Both "1.234,56" and "1,234.56" become 1234.56.
        String plain = isDecimalComma(number) ? number.replace(".", "").replace(',', '.') : number.replace(",", "");
        try {
            return Float.parseFloat(plain);
        } catch (NumberFormatException e) {
            return -1f;
        }
    }

    /** A comma followed by one or two digits at the end is a decimal comma; other commas group. */
    public static boolean isDecimalComma(String number) {
        // "1,234" counts as grouping because three digits follow the comma; "4,99" counts as
        // decimal.
        return number.matches(".*,\\d{1,2}$");
    }

    /**
     * An ISO 8601 period such as "P1M" as (count, Calendar unit): (1, Calendar.MONTH). An empty or
     * unknown period gives (0, Calendar.MONTH).
     */
    public static Pair<Integer, Integer> parsePeriod(String period) {
        if (period != null) {
            Matcher m = PERIOD.matcher(period);
            if (m.find()) {
                // Only digits reach here, so parseInt throws only for a count beyond int range.
                int count = Integer.parseInt(m.group(1));
                switch (m.group(2)) {
                    case "D":
                        return new Pair<>(count, Calendar.DAY_OF_MONTH);
                    case "W":
                        return new Pair<>(count, Calendar.WEEK_OF_YEAR);
                    case "Y":
                        return new Pair<>(count, Calendar.YEAR);
                    default:
                        // Only "M" reaches here.
                        return new Pair<>(count, Calendar.MONTH);
                }
            }
        }
        return new Pair<>(0, Calendar.MONTH);
    }

    public static Pair<Integer, Integer> parseSubscriptionPeriod(String period) {
        return parsePeriod(period);
    }
}
