/*
 * Registers this ad source's loaders and its SDK factory with the given AdManager. Each loader
 * goes under a key built from the "toutiaosdk" source name, an ad category and a subtype.
 */
package ads.ttsdk.provider;

import app.ads.core.AdManager;
import ad.sdk.util.AdPlatformHelper;

public class ToutiaoAdRegistrar {

    public static void registerAdTypes(AdManager adManager) {
        /**
         * 信息流广告
         */
        adManager.registerLoader(AdPlatformHelper.buildKey("toutiaosdk", "feed", "feed"), new ToutiaoFeedAdLoader());
        adManager.registerLoader(AdPlatformHelper.buildKey("toutiaosdk", "feed", "feed_template"), new ToutiaoExpressFeedAdLoader());
        adManager.registerLoader(AdPlatformHelper.buildKey("toutiaosdk", "draw_video_feed", "draw_video_feed"), new ToutiaoDrawVideoAdLoader());
        /**
         * 激励视频广告
         */
        ToutiaoRewardVideoAdLoader rewardLoader = new ToutiaoRewardVideoAdLoader();
        // reward_video、reward_video2 使用同一个loader
        adManager.registerLoader(AdPlatformHelper.buildKey("toutiaosdk", "reward_video", "reward_video"), rewardLoader);
        // Both reward subtype keys map to the same loader instance, so any state that loader keeps
        // is shared between the two keys.
        adManager.registerLoader(AdPlatformHelper.buildKey("toutiaosdk", "reward_video", "reward_video2"), rewardLoader);
        /**
         * 横幅
         */
        adManager.registerLoader(AdPlatformHelper.buildKey("toutiaosdk", "banner", "banner"), new ToutiaoBannerAdLoader());
        /**
         * 启动SDK
         */
        adManager.registerSdkFactory("toutiaosdk", new ToutiaoSdkProvider());
        /**
         * 插屏
         */
        adManager.registerLoader(AdPlatformHelper.buildKey("toutiaosdk", "interstitial", "interstitial"), new ToutiaoInterstitialAdLoader());
        adManager.registerLoader(AdPlatformHelper.buildKey("toutiaosdk", "interstitial", "interstitial_fullscreen_video"), new ToutiaoFullScreenVideoAdLoader());
    }
}
