/*
 * Logging contract with four levels, where only debug takes no tag and log forwards to info.
 */
package ad.sdk.util;

/**
 * Logging abstraction for ad SDK modules.
 */
public interface AdLogger {

    void error(String tag, String msg, Throwable tr);

    void warn(String tag, String msg, Throwable tr);

    void info(String tag, String msg);

    void debug(String msg);

    default void log(String tag, String msg) {
        info(tag, msg);
    }
}
