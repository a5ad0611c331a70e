package com.calteria.app;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact arithmetic on amounts given as decimal text, with the result rounded half up to the given
 * number of decimals and returned as plain text.
 */
public class DecimalUtils {

    public static String divide(String dividend, String divisor, int scale) {
        // Rounding during the division keeps a repeating quotient from throwing: 10 / 3 at scale 2
        // gives "3.33". A zero divisor throws ArithmeticException.
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), scale, RoundingMode.HALF_UP)
                .toPlainString();
    }

    public static String multiply(String first, String second, int scale) {
        return new BigDecimal(first).multiply(new BigDecimal(second))
                .setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format(String value, int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static boolean isGreaterThan(String first, String second) {
        // compareTo ignores scale, so "1.0" is not greater than "1.00".
        return new BigDecimal(first).compareTo(new BigDecimal(second)) > 0;
    }
}
