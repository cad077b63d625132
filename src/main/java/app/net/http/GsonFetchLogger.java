package app.net.http;

import com.google.gson.Gson;

/**
 * FetchLogger over Gson.
 */
public class GsonFetchLogger implements FetchLogger {
    private final Gson gson = new Gson();

    @Override
    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    @Override
    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
