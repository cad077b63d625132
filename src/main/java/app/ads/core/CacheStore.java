package app.ads.core;

import java.util.HashMap;
import java.util.Map;

/** The request parameters of one own-DSP ad position (page type, slot), kept with the ads it brought. */
public class CacheStore {
    private final Map<String, String> params = new HashMap<>();

    public CacheStore put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
