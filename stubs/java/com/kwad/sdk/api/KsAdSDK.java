package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK (not available): keeps the personalised-recommendation switch.
 */
public class KsAdSDK {
    private static boolean personalRecommend = true;

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }

    public static boolean isPersonalRecommend() {
        return personalRecommend;
    }
}
