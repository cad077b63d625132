package com.bykv.vk.openvk;

/**
 * Stand-in for the CSJ (Pangle) ad SDK's config (not available): the JSON data string it carries.
 */
public class TTVfConfig {
    private final String data;

    private TTVfConfig(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public static class Builder {
        private String data;

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public TTVfConfig build() {
            return new TTVfConfig(data);
        }
    }
}
