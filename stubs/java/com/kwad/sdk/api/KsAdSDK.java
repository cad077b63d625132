package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK (not available): keeps the personalised-recommendation switch
 * and the start-up config; its loader serves no ads.
 */
public class KsAdSDK {
    private static boolean personalRecommend = true;
    private static SdkConfig config;
    private static final KsLoadManager loadManager = new KsLoadManager();

    public static boolean init(android.content.Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        return true;
    }

    public static SdkConfig getConfig() {
        return config;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }

    public static boolean isPersonalRecommend() {
        return personalRecommend;
    }
}
