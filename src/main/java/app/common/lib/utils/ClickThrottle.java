package app.common.lib.utils;

/** Joins a host and a path into one URL. */
public class ClickThrottle {
    private ClickThrottle() {
    }

    public static String buildUrl(String base, String path) {
        if (base.endsWith("/") && path.startsWith("/")) return base + path.substring(1);
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }
}
