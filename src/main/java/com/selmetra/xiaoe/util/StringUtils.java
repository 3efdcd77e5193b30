package com.selmetra.xiaoe.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formatting for display. Rounding is HALF_UP everywhere.
 */
public class StringUtils {

    /**
     * Two decimals without grouping ("1234.5" becomes "1234.50"), so the result can be parsed
     * back with Double.valueOf. A null or non-numeric input is returned unchanged.
     */
    public static String formatDotTwo(String num) {
        BigDecimal value = toBigDecimal(num);
        if (value == null) {
            return num;
        }
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Thousands grouping with two decimals ("1234567.8" becomes "1,234,567.80"). Returns null when
     * the input is not a number (including "null").
     */
    public static String addCommaWithDot(String num) {
        BigDecimal value = toBigDecimal(num);
        if (value == null) {
            return null;
        }
        return format("#,##0.00", value);
    }

    /**
     * Thousands grouping without decimals ("10000" becomes "10,000"). A non-numeric input is
     * returned unchanged.
     */
    public static String addCommaNoDot(String num) {
        BigDecimal value = toBigDecimal(num);
        if (value == null) {
            return num;
        }
        return format("#,##0", value);
    }

    private static String format(String pattern, BigDecimal value) {
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    private static BigDecimal toBigDecimal(String num) {
        if (num == null) {
            return null;
        }
        try {
            return new BigDecimal(num.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
