/*
 * Parses text to float or long. Null, empty or "null" text gives the default, and so does
 * unparsable text, after its exception is printed.
 */
package ad.sdk.util;

import android.text.TextUtils;

/**
 * Safe string-to-number parsing with default fallback.
 */
public class SafeParser {

    public static float parseFloatOr(String value, float defaultValue) {
        try {
            if (isBlank(value)) return defaultValue;
            return Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static float parseFloat(String value) {
        return parseFloatOr(value, 0f);
    }

    public static boolean isBlank(String value) {
        // The literal text "null" also counts as blank.
        return TextUtils.isEmpty(value) || "null".equals(value);
    }

    public static long parseLongOr(String value, long defaultValue) {
        try {
            if (isBlank(value)) return defaultValue;
            // Spaces are not trimmed, e.g. parseLongOr("12a", 5) and parseLongOr(" 7", 5) both
            // give 5.
            return Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static long parseLong(String value) {
        return parseLongOr(value, 0L);
    }
}
