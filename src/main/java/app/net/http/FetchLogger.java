package app.net.http;

/**
 * The JSON parser of the layer (JsonUtils goes through it).
 */
public interface FetchLogger {
    <T> T fromJson(String json, Class<T> type);

    String toJson(Object src);
}
