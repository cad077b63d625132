/*
 * Sets up the Baidu SDK once, and only when its AdView class can be found. It registers a provider
 * for the app id, initializes the SDK, and calls BaiduAdRegistrar with the union ad manager.
 */
package adapter.baidu.express;

import android.content.Context;

import ads.sdk.mediation.core.check.ClassPresenceChecker;
import app.ads.union.sdk.SdkInitializer;
import ad.mediation.sdk.core.service.ServiceLocator;
import app.ads.union.bridge.UnionAdManager;

/**
 * 百度广告 SDK 接入入口
 */
public class BaiduSdkProvider implements SdkInitializer, AppInfoProvider {

    /** 用于检测百度 SDK 是否存在的类名 */
    public static final String AD_VIEW_CLASS = "com.baidu.mobads.sdk.api.AdView";

    /**
     * Static, so repeated init calls on any instance do nothing after the first one succeeds.
     */
    private static boolean initialized;
    private static String appId = "";

    @Override
    public void init(Context context, String appId) {
        // If the SDK is absent, init returns before setting the flag, so a later call checks
        // again.
        if (!ClassPresenceChecker.isPresent(AD_VIEW_CLASS)) return;
        if (initialized) return;
        initialized = true;
        // The app id is static, so the new instance registered below reads this same value.
        BaiduSdkProvider.appId = appId;

        // 注册 AppInfoProvider
        ServiceLocator.register(AppInfoProvider.class, new BaiduSdkProvider());

        // 初始化百度 SDK
        BaiduSdk.init(context, appId);

        BaiduAdRegistrar.registerAll(UnionAdManager.getInstance());
    }

    // ── AppInfoProvider 实现 ──

    @Override
    public String getAppId() {
        // Empty until init has run successfully.
        return appId;
    }
}
