package app.common.util;

/**
 * String building helpers.
 */
public class ClickThrottle {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
