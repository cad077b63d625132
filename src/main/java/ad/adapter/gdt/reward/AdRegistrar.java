/*
 * Registers every loader and the provider this adapter offers with the host AdManager under the
 * "gdtsdk" channel. Each ad format is keyed by AdPlatformHelper.of with the channel and two format
 * strings. Call it once during setup, before the manager is asked for these formats.
 */
package ad.adapter.gdt.reward;

import app.ads.core.AdManager;
import ad.sdk.util.AdPlatformHelper;

public class AdRegistrar {

    /**
     * 注册广告工厂
     */
    public static void registerAdFactories(AdManager loader) {
        //信息流
        loader.register(AdPlatformHelper.of("gdtsdk", "feed", "feed"), new NativeAdLoader());
        //激励视频
        loader.register(AdPlatformHelper.of("gdtsdk", "reward_video", "reward_video"), new RewardVideoAdLoader());
        //横幅
        loader.register(AdPlatformHelper.of("gdtsdk", "banner", "banner"), new BannerAdLoader());

        // The provider is keyed by channel name alone, not by a format triple.
        loader.registerProvider("gdtsdk", new AdProviderFactory());

        loader.register(AdPlatformHelper.of("gdtsdk", "draw_video_feed", "draw_video_feed"), new GdtNativeAdLoader());
        loader.register(AdPlatformHelper.of("gdtsdk", "interstitial", "interstitial"), new GdtInterstitialLoader());
        // Shares its first two arguments with the entry above and differs only in the third, so
        // fullscreen video gets its own loader.
        loader.register(AdPlatformHelper.of("gdtsdk", "interstitial", "interstitial_fullscreen_video"), new GdtFullscreenVideoLoader());
    }
}
