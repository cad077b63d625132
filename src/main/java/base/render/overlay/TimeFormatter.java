package base.render.overlay;

import app.util3.DateUtils2;

/** Formats a frame timestamp (millis) as wall-clock time. */
public final class TimeFormatter {
    public static String format(long timestamp) {
        return DateUtils2.format(timestamp, "HH:mm:ss.SSS");
    }
}
