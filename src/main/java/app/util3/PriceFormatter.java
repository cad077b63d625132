/*
 * Formats prices with up to two decimals and an optional ¥ prefix, and sizes the symbol, integer
 * and fractional parts of such a string with separate dip spans. String inputs go through
 * NumberParser.parseFloat, so bad or empty text formats as 0.
 */
package app.util3;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import java.text.DecimalFormat;

/**
 * 价格格式化
 */
public class PriceFormatter {
    /**
     * "0.##" keeps at least one integer digit and drops trailing zeros: 12.5 gives "12.5", 3.0
     * gives "3" and 0.456 gives "0.46".
     */
    private static final String DECIMAL_PATTERN = "0.##";

    public static String formatPrice(float price) {
        return formatPrice(price, true);
    }

    public static String formatPrice(String price, boolean hasSymbol) {
        return formatPrice(NumberParser.parseFloat(price), hasSymbol);
    }

    public static String formatPrice(String price) {
        return formatPrice(NumberParser.parseFloat(price));
    }

    public static String formatPrice(float price, boolean hasSymbol) {
        DecimalFormat decimalFormat = new DecimalFormat(DECIMAL_PATTERN);

        if (hasSymbol) {
            return "¥" +
                    decimalFormat.format(price);
        }

        return decimalFormat.format(price);
    }

    public static String formatDecimal(float price) {
        DecimalFormat decimalFormat = new DecimalFormat(DECIMAL_PATTERN);
        return decimalFormat.format(price);
    }

    public static SpannableString createPriceSpan(String priceStr, int yuanInt, int int_,
                                                  int float_) {
        // Empty text returns null, and a size of 0 or less skips that span.
        if (StringUtils.isEmpty(priceStr))
            return null;
        SpannableString spannableString = new SpannableString(priceStr);
        // For "¥12.50" the symbol is at 0 and the point at 3, so the spans cover [0,1) for ¥,
        // [1,3) for "12" and [4,6) for "50"; the point itself stays unsized.
        int indexYuan = priceStr.indexOf("¥");
        if (indexYuan != -1 && yuanInt > 0) {
            AbsoluteSizeSpan ss = new AbsoluteSizeSpan(yuanInt, true);
            spannableString.setSpan(ss, indexYuan, indexYuan + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int indexPoint = priceStr.indexOf(".");
        if (indexPoint != -1) {
            if (int_ > 0) {
                AbsoluteSizeSpan ss1 = new AbsoluteSizeSpan(int_, true);
                // Without a ¥, indexYuan is -1, so the integer span starts at 0.
                spannableString.setSpan(ss1, indexYuan + 1, indexPoint,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (float_ > 0) {
                AbsoluteSizeSpan ss2 = new AbsoluteSizeSpan(float_, true);
                spannableString.setSpan(ss2, indexPoint + 1, priceStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            if (int_ > 0) {
                AbsoluteSizeSpan ss3 = new AbsoluteSizeSpan(int_, true);
                spannableString.setSpan(ss3, indexYuan + 1, priceStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public static String formatDecimal(String price) {
        return formatDecimal(NumberParser.parseFloat(price));
    }
}
