package com.bykv.vk.openvk;

/**
 * Stand-in for the CSJ (Pangle) ad SDK entry (not available): keeps the start-up config and the last
 * config update; its manager serves no ads.
 */
public class TTVfSdk {
    private static TTVfConfig config;
    private static TTVfManager manager;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(android.content.Context context, TTVfConfig startConfig, InitCallback callback) {
        config = startConfig;
        manager = new TTVfManager();
        if (callback != null) callback.success();
    }

    public static TTVfManager getVfManager() {
        return manager;
    }

    public static void updateAdConfig(TTVfConfig newConfig) {
        config = newConfig;
    }

    public static TTVfConfig getAdConfig() {
        return config;
    }
}
