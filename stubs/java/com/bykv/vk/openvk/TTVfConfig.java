package com.bykv.vk.openvk;

/**
 * Stand-in for the CSJ (Pangle) ad SDK's config (not available): the values set, among them the
 * JSON data string and the privacy controller.
 */
public class TTVfConfig {
    private String data;
    private String appId;
    private String appName;
    private TTCustomController customController;

    public String getData() {
        return data;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public TTCustomController getCustomController() {
        return customController;
    }

    public static class Builder {
        private final TTVfConfig config = new TTVfConfig();

        public Builder data(String data) {
            config.data = data;
            return this;
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            config.customController = controller;
            return this;
        }

        public TTVfConfig build() {
            return config;
        }
    }
}
