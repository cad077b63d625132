package ad.common.lang.text;

/** Builds the ad SDK's texts: log prefixes and joined report fields. */
public class ClickThrottle {
    private ClickThrottle() {
    }

    public static String withPrefix(String prefix) {
        return "[ad] " + prefix;
    }

    public static String join(String a, String b) {
        return a + b;
    }

    /** The text followed by the item and the separator. */
    public static String joinWithSeparator(String text, String item, String separator) {
        return text + item + separator;
    }

    public static StringBuilder appendSeparator(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }

    public static StringBuilder toBuilder(String text) {
        return new StringBuilder(text);
    }
}
