/*
 * Parses strings to numbers leniently, returning a default (0 unless given) for empty or
 * unparsable input, and prints whole values without a fractional part. The one- and two-argument
 * forms chain, so parseInt(s) calls parseInt(s, 0), and normalizeNumber feeds parseDouble into
 * doubleToString.
 */
package app.util3;

import java.math.BigDecimal;

public class NumberParser {


    public static String doubleToString(double d) {
        // A whole value prints through long: 3.0 gives "3" and 3.5 gives "3.5".
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    public static long parseLong(String s, long defaultValue) {
        if (StringUtils.isEmpty(s))
            return defaultValue;
        // Any parse exception keeps the default, so parseLong("12a", 5) returns 5.
        long l = defaultValue;
        try {
            l = Long.parseLong(s);
        } catch (Exception e) {
        }
        return l;
    }

    public static boolean parseBoolean(String s) {
        return parseBoolean(s, false);
    }

    public static float parseFloat(String s, float defaultValue) {
        if (StringUtils.isEmpty(s))
            return defaultValue;
        float f = defaultValue;
        try {
            f = Float.parseFloat(s);
        } catch (Exception e) {
        }
        return f;
    }

    public static String normalizeNumber(String num) {
        String result = "";
        if (StringUtils.isNotEmpty(num)) {
            // Parsing and then reprinting drops trailing zeros: "2.50" gives "2.5", "4.0" gives
            // "4", unparsable text gives "0", and empty input gives "".
            result = doubleToString(NumberParser.parseDouble(num));
        }
        return result;
    }

    public static String floatToString(float f) {
        if (Math.round(f) - f == 0) {
            return String.valueOf((long) f);
        }
        return String.valueOf(f);
    }

    public static double parseDouble(String str) {
        return parseDouble(str, 0);
    }

    public static int parseInt(String str, int defaultValue) {
        if (StringUtils.isEmpty(str))
            return defaultValue;
        int i = defaultValue;
        try {
            i = Integer.parseInt(str);
        } catch (Exception e) {
        }
        return i;
    }

    public static boolean parseBoolean(String s, boolean defaultValue) {
        if (StringUtils.isEmpty(s))
            return defaultValue;
        boolean b = defaultValue;
        try {
            // Boolean.parseBoolean never throws and is true only for "true" in any case, so the
            // default applies only to empty input: parseBoolean("yes", true) is false.
            b = Boolean.parseBoolean(s);
        } catch (Exception e) {
        }
        return b;
    }

    public static long parseLong(String s) {
        return parseLong(s, 0);
    }

    public static double parseDouble(String s, double defaultValue) {
        if (StringUtils.isEmpty(s))
            return defaultValue;
        double d = defaultValue;
        try {
            d = Double.parseDouble(s);
        } catch (Exception e) {
        }
        return d;
    }

    public static float parseFloat(String str) {
        return parseFloat(str, 0);
    }

    public static String roundToScale(String strNum, int scale) {
        // Unlike the parse methods, this throws NumberFormatException for non-numeric text.
        // Half-up rounding followed by doubleValue drops trailing zeros, so ("2.345", 2) gives
        // "2.35" and ("2.5", 2) gives "2.5".
        BigDecimal number = new BigDecimal(strNum);
        number = number.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return number.doubleValue() + "";
    }

    public static int parseInt(String s) {
        return parseInt(s, 0);
    }

    // The spellings callers use for the parsers above.
    public static float toFloat(String s) { return parseFloat(s); }
    public static int toIntOrDefault(String s, int defaultValue) { return parseInt(s, defaultValue); }
    public static int parseIntOr(String s, int defaultValue) { return parseInt(s, defaultValue); }
    public static int parseIntOrDefault(String s) { return parseInt(s); }
    public static int parseRadix(String s, int defaultValue) { return parseInt(s, defaultValue); }
    /**
     * Unparsable text compares as 0, so compare("x", 1f) is negative.
     */
    public static int compare(String s, float f) { return Float.compare(parseFloat(s), f); }
}
