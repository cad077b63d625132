package ad.sdk.core.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import app.tracking.core.ParamCodec;

/** Sends params and reads answers as they are (plain text, no encryption). */
public class ParamCodecImpl implements ParamCodec {
    @Override
    public Map<String, String> transformParams(Map<String, String> params) {
        return params;
    }

    /** A JSON upload goes out as the single param "data". */
    @Override
    public Map<String, String> parseParams(String json) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("data", json);
        return params;
    }

    @Override
    public String digest(String response) {
        return response;
    }

    @Override
    public String decrypt(String text) {
        return text;
    }
}
