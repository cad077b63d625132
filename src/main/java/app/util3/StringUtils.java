package app.util3;

import android.text.TextUtils;

/**
 * Null-safe string checks.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** Equal text, two nulls included. */
    public static boolean isSame(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isSameContent(CharSequence a, CharSequence b) {
        return isSame(a, b);
    }
}
