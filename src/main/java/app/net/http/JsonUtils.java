/*
 * Converts between JSON and objects through the parser returned by the configured FetchManager's
 * getLogger. Both methods return null instead of throwing when the settings or parser are missing
 * or the conversion fails. The error is logged only when debugging is enabled.
 */
package app.net.http;

import app.net.logging.Logs;

public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            FetchManager cfg = ServiceLocator.getSettings();
            if (cfg != null && cfg.getLogger() != null) {
                return cfg.getLogger().fromJson(json, type);
            } else {

                // Thrown only to reach the shared catch below, so a missing parser ends as a null
                // result.
                throw new HttpRequest.ConfigException("必须完成一个 JsonParser 配置");
            }

        } catch (Exception e) {
            if (ServiceLocator.debugEnabled) {
                Logs.e("JSON", "", e);
            }
        }
        return null;
    }

    public static String toJson(Object src) {
        try {
            FetchManager cfg = ServiceLocator.getSettings();
            if (cfg != null && cfg.getLogger() != null) {
                return cfg.getLogger().toJson(src);
            } else {

                throw new HttpRequest.ConfigException("必须完成一个 JsonParser 配置");
            }
        } catch (Exception e) {
            if (ServiceLocator.debugEnabled) {
                Logs.e("JSON", "", e);
            }
        }
        return null;
    }
}
