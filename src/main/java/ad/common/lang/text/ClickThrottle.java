package ad.common.lang.text;

/** Builds the prefixes of the ad SDK's log lines. */
public class ClickThrottle {
    private ClickThrottle() {
    }

    public static String withPrefix(String prefix) {
        return "[ad] " + prefix;
    }
}
