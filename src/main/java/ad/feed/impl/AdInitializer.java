package ad.feed.impl;

import android.content.Context;

import app.ads.union.sdk.SdkInitializer;
import app.ads.union.bridge.UnionAdManager;
import ad.union.api.SdkConfig;

/**
 * 广告 SDK 初始化器
 * 实现 AdUtils.SdkInitializer
 */
public class AdInitializer implements SdkInitializer {

    /**
     * Static, so registration happens once per process however many instances exist.
     */
    private static boolean isInitialized = false;
    @Override
    public void init(Context context, String appId) {
        if (isInitialized) return;
        // Set before registering, so a registration that throws is not retried on a later call.
        isInitialized = true;

        // Builder defaults only; appId is not applied here.
        SdkConfig config = new SdkConfig.Builder()
                .build();

        AdRegistrar.registerAds(UnionAdManager.getInstance(), config);
    }
}
