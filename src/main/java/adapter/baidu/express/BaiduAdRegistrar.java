/*
 * Registers Baidu SDK loaders with the ad manager, each keyed by the platform "baidusdk", an ad
 * type and a sub-type, while the provider is keyed by the platform name alone.
 */
package adapter.baidu.express;

import app.ads.core.AdManager;
import ad.sdk.util.AdPlatformHelper;

public class BaiduAdRegistrar {
    public static void registerAll(AdManager manager) {
        // 信息流
        manager.registerLoader(AdPlatformHelper.buildKey("baidusdk", "feed", "feed"), new FeedAdLoader());
        // 激励
        manager.registerLoader(AdPlatformHelper.buildKey("baidusdk", "reward_video", "reward_video"), new BaiduRewardVideoLoader());
        // 开屏
        manager.registerProvider("baidusdk", new MediaConfig());
        //插屏
        manager.registerLoader(AdPlatformHelper.buildKey("baidusdk", "interstitial", "interstitial"), new BdInterstitialSource());
        //全屏视频
        manager.registerLoader(AdPlatformHelper.buildKey("baidusdk", "interstitial", "interstitial_fullscreen_video"), new BaiduFullScreenLoader());
    }
}
