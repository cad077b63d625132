package ad.video.adapter;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import ad.sdk.util.AdPlatformHelper;
import app.ads.core.AdManager;
import app.ads.union.bridge.UnionAdManager;
import app.ads.union.sdk.SdkInitializer;

/** Starts the Kuaishou SDK once and registers its reward and full-screen video loaders. */
public class KsSdkInitializer implements SdkInitializer {
    private static boolean initialized;

    @Override
    public synchronized void init(Context context, String appId) {
        if (initialized) {
            return;
        }
        initialized = true;
        KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).build());
        AdManager manager = UnionAdManager.getInstance();
        manager.registerLoader(AdPlatformHelper.buildKey("kuaishousdk", "reward_video", "reward_video"), new RewardVideoLoader());
        manager.registerLoader(AdPlatformHelper.buildKey("kuaishousdk", "interstitial", "interstitial_fullscreen_video"), new FullScreenVideoLoader());
    }
}
