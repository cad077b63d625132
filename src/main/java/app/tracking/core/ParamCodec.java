package app.tracking.core;

import java.util.Map;

/** Encodes request params for the ad servers and decodes their answers. */
public interface ParamCodec {
    Map<String, String> transformParams(Map<String, String> params);

    Map<String, String> parseParams(String json);

    String digest(String response);

    String decrypt(String text);
}
