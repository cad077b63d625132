package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Baidu Mobads SDK's request parameters (size, download policy, extras). */
public class RequestParameters {
    final Map<String, String> extras = new HashMap<>();
    int width;
    int height;
    int downloadAppConfirmPolicy;

    public static class Builder {
        private final RequestParameters params = new RequestParameters();

        public Builder addExtra(String key, String value) {
            params.extras.put(key, value);
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            params.downloadAppConfirmPolicy = policy;
            return this;
        }

        public Builder setWidth(int width) {
            params.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            params.height = height;
            return this;
        }

        public RequestParameters build() {
            return params;
        }
    }
}
