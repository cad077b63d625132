package ad.sdk.core.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvadex.lovechat.server.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ad.klevin.adapter.KlevinSplashLoader;
import com.selratec.sdk.client.p.i.c.ADPACT;
import adapter.baidu.express.BaiduSplashProvider;
import adapter.baidu.express.FeedAdLoader;
import ad.mediation.waterfall.loader.AdData;
import ad.mediation.waterfall.loader.AdInfo;
import ad.klevin.adapter.RewardAdLoader;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdParamProvider;
import ad.mediation.waterfall.loader.AdSource;
import ad.popup.AdConfigManager;
import ad.sdk.util.AdPlatformHelper;
import ads.polling.AdConfigRegistry;
import ads.polling.AdExtPoller;
import ads.polling.AdPlan;
import ads.splash.loader.AdSdk;
import app.ads.mediation.bridge.AdLoadListener;
import app.ads.union.bridge.UnionAdManager;
import app.base.config.AdConfigBase;
import app.base.module.ModuleManager;

/**
 * The ad networks as the app joins them: the ad module starts the SDK, the networks start with it
 * and register their loaders; a load through the mediation core reaches the network's adapter,
 * whose SDK (a stand-in) serves no ad, and the "no fill" answer reaches the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class AdNetworkAdaptersTest {
    @BeforeClass
    public static void startServer() {
        LocalServer.start();
    }

    @Before
    public void startTheAdModule() throws Exception {
        for (AdConfigBase module : ModuleManager.getInstance().getModules()) {
            if (module instanceof AdConfigManager) module.load();
        }
        // the SDK starts once per process; its start ends with the ext fetch, let that finish here
        await(() -> AdExtPoller.getInstance().getPollingExt() != null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    static class Result<T> implements AdLoadListener<T> {
        volatile T ad;
        volatile AdError2 error;

        @Override
        public boolean onLoadSuccess(T ad) {
            this.ad = ad;
            return true;
        }

        @Override
        public void onLoadError(AdError2 error) {
            this.error = error;
        }
    }

    /** Points the slot's first plan at the network's unit for one load, then back. */
    private static AdError2 loadThrough(String placement, String network, String unitId, java.util.function.Consumer<Result<?>> load) throws Exception {
        AdPlan plan = AdConfigRegistry.getConfig(placement, placement, null).getPriorityAds().get(0);
        String slot = plan.slot, codeId = plan.codeId, unit = plan.unitId;
        plan.slot = network;
        plan.codeId = plan.unitId = unitId;
        try {
            // ads cached by earlier loads are handed out first
            Result<?> result = new Result<>();
            for (int i = 0; i < 4 && result.error == null; i++) {
                Result<?> r = result = new Result<>();
                load.accept(r);
                await(() -> r.ad != null || r.error != null);
            }
            return result.error;
        } finally {
            plan.slot = slot;
            plan.codeId = codeId;
            plan.unitId = unit;
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void klevinRegistersAtStartAndItsRewardVideoAnswersNoFill() throws Exception {
        assertTrue((Object) AdSdk.getInstance().factory(AdPlatformHelper.buildKey("ykysdk", "reward_video", "reward_video")) instanceof RewardAdLoader);
        assertTrue(AdSdk.getInstance().getNetwork("ykysdk") instanceof KlevinSplashLoader);
        AdError2 error = loadThrough("reward_video", "ykysdk", "1001",
                r -> UnionAdManager.getInstance().preload(new AdParamProvider(), (Result<AdSource>) r));
        assertTrue(error.getMessage(), error.getMessage().contains("no fill"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void baiduRegistersAtStartAndItsFeedAnswersNoFill() throws Exception {
        assertTrue((Object) AdSdk.getInstance().factory(AdPlatformHelper.buildKey("baidusdk", "feed", "feed")) instanceof FeedAdLoader);
        assertTrue(AdSdk.getInstance().getNetwork("baidusdk") instanceof BaiduSplashProvider);
        AdError2 error = loadThrough("feed", "baidusdk", "2001",
                r -> UnionAdManager.getInstance().loadAd(new AdParamProvider(), (Result<AdData>) r));
        assertTrue(error.getMessage(), error.getMessage().contains("no fill"));
    }

    @Test
    public void selratecPluginActivityClosesWhenNoPluginIsInstalled() {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ADPACT.class)
                .putExtra("com.sdk.extra.PACTCLASSNAME", "com.selratec.plugin.SplashActivityImpl");
        ADPACT activity = org.robolectric.Robolectric.buildActivity(ADPACT.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void klevinInterstitialAnswersNoFill() throws Exception {
        AdError2 error = loadThrough("interstitial", "ykysdk", "1002",
                r -> UnionAdManager.getInstance().sendRequest(new AdParamProvider(), (Result<AdInfo>) r));
        assertTrue(error.getMessage(), error.getMessage().contains("no fill"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void baiduRewardVideoAnswersNoFill() throws Exception {
        AdError2 error = loadThrough("reward_video", "baidusdk", "2002",
                r -> UnionAdManager.getInstance().preload(new AdParamProvider(), (Result<AdSource>) r));
        assertTrue(error.getMessage(), error.getMessage().contains("no fill"));
    }
}
