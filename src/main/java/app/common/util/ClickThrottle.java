package app.common.util;

import java.io.File;

/**
 * String building helpers.
 */
public class ClickThrottle {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /** The text with the last parts appended. */
    public static String finish(StringBuilder builder, Object... parts) {
        for (Object part : parts) builder.append(part);
        return builder.toString();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
