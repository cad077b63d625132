/*
 * Maps each of three "ykysdk" ad types to its loader instance on the given AdManager, then
 * registers one factory under the bare platform name. KlevinSdkInitializer calls it right after
 * requesting SDK initialization.
 */
package ad.klevin.adapter;

import ad.sdk.util.AdPlatformHelper;
import app.ads.core.AdManager;

public class AdSlotRegistrar {

    /**
     * 注册 ykysdk 的激励视频、插屏、信息流加载器及工厂
     */
    public static void registerSlots(AdManager manager) {
        manager.registerLoader(AdPlatformHelper.buildKey("ykysdk", "reward_video", "reward_video"),
                new RewardAdLoader());
        manager.registerLoader(AdPlatformHelper.buildKey("ykysdk", "interstitial", "interstitial"),
                new KlevinInterstitialLoader());
        manager.registerLoader(AdPlatformHelper.buildKey("ykysdk", "feed", "feed"),
                new NativeAdLoader());
        manager.registerFactory("ykysdk", new AdFactoryImpl());
    }

}
