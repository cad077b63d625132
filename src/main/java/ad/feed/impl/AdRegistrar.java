package ad.feed.impl;

import app.keyboard.common.util.AppContextHolder;
import app.ads.core.AdManager;
import ad.sdk.util.AdPlatformHelper;
import ad.union.api.SdkConfig;
import ad.union.api.UnionSdk;

public class AdRegistrar {

    /**
     * The SDK is initialised before any provider is registered.
     */
    public static void registerAds(AdManager adManager, SdkConfig config) {
        UnionSdk.getInstance(AppContextHolder.getInstance().getContext()).init(config);
        AccessibilitySettings app_open = new AccessibilitySettings();
        PermissionHelper BannerPlatform = new PermissionHelper();

        // ========== 注册广告提供者 ==========

        // 信息流广告
        adManager.register(
                AdPlatformHelper.buildKey("hezan", "feed", "feed"),
                app_open);

        // 激励视频
        adManager.register(
                AdPlatformHelper.buildKey("hezan", "reward_video", "reward_video"),
                BannerPlatform);

        WebPermissionsHelper interstitialProvider = new WebPermissionsHelper();

        // 插屏广告
        adManager.register(
                AdPlatformHelper.buildKey("hezan", "interstitial", "interstitial"),
                interstitialProvider);
        // Draw 视频信息流广告
        adManager.register(
                AdPlatformHelper.buildKey("hezan", "draw_video_feed", "draw_video_feed"),
                new DrawVideoFeedProvider());

        adManager.registerPlatform("hezan", new PlatformHandler());
    }
}
