package ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.syvadex.lovechat.server.LocalServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import ads.splash.loader.AdSdkTest.Result;
import static ads.splash.loader.AdSdkTest.await;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import ad.adapter.gdt.reward.AdEventDispatcher;
import ad.adapter.gdt.reward.AdRegistrar;
import ad.adapter.gdt.reward.RewardVideoAdAdapter;
import ad.mediation.waterfall.loader.ViewMode;
import ad.union.sdk.core.mediation.callback.RewardCallback;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import ad.adapter.gdt.reward.GdtSdkInitializer;
import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdData;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdInfo;
import ad.mediation.waterfall.loader.AdParamProvider;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.waterfall.loader.AdSource;
import ad.popup.AdConfigManager;
import ad.sdk.util.AdPlatformHelper;
import ad.video.adapter.KsSdkInitializer;
import ads.ttsdk.provider.AdSdkInitializer;
import ads.polling.AdPollingConfig;
import ads.splash.loader.AdSdk;
import app.ads.mediation.bridge.AdLoadListener;
import app.ads.mediation.bridge.AdLoader2;
import app.ads.union.bridge.UnionAdManager;
import app.ads.union.sdk.SdkInitializer;
import app.ads.union.sdk.bridge.listener.SplashListener;
import app.base.config.AdConfigBase;
import app.base.module.ModuleManager;

/**
 * The ad networks as the app starts them with the ad SDK (GDT, Kuaishou, CSJ). Their SDKs are stand-ins
 * serving no ads: a load through the mediation core reaches the network's loader and its "no fill"
 * reaches the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksTest {
    @BeforeClass
    public static void startServer() {
        LocalServer.start();
    }

    @Before
    public void agreeAndStartTheAdModule() throws Exception {
        // a test network another test class registered under GDT's name gives way to the app's
        if (!(SdkInitializer.NETWORKS.get("gdtsdk") instanceof GdtSdkInitializer)) SdkInitializer.NETWORKS.remove("gdtsdk");
        for (AdConfigBase module : ModuleManager.getInstance().getModules()) {
            if (module instanceof AdConfigManager) module.load();
        }
        // GDT starts once per process: its loaders again, over any a test network put in their place
        AdRegistrar.registerAdFactories(UnionAdManager.getInstance());
        AdPollingConfig.getInstance().savePollingJson(new JSONObject());
        // the interstitial and banner loaders need an activity on screen
        Robolectric.buildActivity(Activity.class).setup();
    }


    /** Loads until the core answers with an error (ads other tests left in its cache come first). */
    private static <T> AdError2 loadUntilError(Supplier<Result<T>> load) throws Exception {
        Result<T> result = null;
        for (int i = 0; i < 4 && (result == null || result.error == null); i++) {
            Result<T> r = load.get();
            await(() -> r.ad != null || r.error != null);
            result = r;
        }
        return result.error;
    }

    @Test
    public void networksRegisterWithTheCoreWhenTheSdkStarts() {
        assertTrue(SdkInitializer.NETWORKS.get("gdtsdk") instanceof GdtSdkInitializer);
        assertTrue(SdkInitializer.NETWORKS.get("kuaishousdk") instanceof KsSdkInitializer);
        assertTrue(SdkInitializer.NETWORKS.get("toutiaosdk") instanceof AdSdkInitializer);
        Object feedLoader = AdSdk.getInstance().factory(AdPlatformHelper.buildKey("gdtsdk", "feed", "feed"));
        assertTrue(feedLoader instanceof ad.adapter.gdt.reward.NativeAdLoader);
        assertNotNull(AdSdk.getInstance().getNetwork("gdtsdk"));
    }

    @Test
    public void gdtFeedNoFillEndsInTheCallersError() throws Exception {
        AdError2 error = loadUntilError(() -> {
            Result<AdData> r = new Result<>();
            UnionAdManager.getInstance().loadAd(new AdParamProvider(), r);
            return r;
        });
        assertEquals(90002, error.getCode());
    }

    @Test
    public void gdtRewardVideoNoFillEndsInTheCallersError() throws Exception {
        AdError2 error = loadUntilError(() -> {
            Result<AdSource> r = new Result<>();
            UnionAdManager.getInstance().preload(new AdParamProvider(), r);
            return r;
        });
        assertEquals(90002, error.getCode());
    }

    @Test
    public void gdtInterstitialNoFillEndsInTheCallersError() throws Exception {
        AdError2 error = loadUntilError(() -> {
            Result<AdInfo> r = new Result<>();
            UnionAdManager.getInstance().sendRequest(new AdParamProvider(), r);
            return r;
        });
        assertEquals(90002, error.getCode());
    }

    @Test
    public void gdtSplashNoFillEndsInTheSplashTimeout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        boolean[] failed = new boolean[1];
        UnionAdManager.getInstance().getAdapter("open").showSplash(activity, container, new AdParamProvider(), new SplashListener() {
            @Override
            public void onTimeout() {
                failed[0] = true;
            }
        });
        await(() -> failed[0]);
        assertEquals(0, container.getChildCount());
    }

    /** The no-fill code of a registered network loader's answer to one load. */
    private static int noFillOf(String network, String slotType, String slotId) throws Exception {
        AdLoader2<app.ads.mediation.bridge.AdEventSource> loader = AdSdk.getInstance().factory(AdPlatformHelper.buildKey(network, slotType, slotId));
        AdRequest2 request = new AdRequest2();
        request.adUnitId = "5001";
        AdError2[] error = new AdError2[1];
        loader.load(Robolectric.buildActivity(Activity.class).get(), request, new AdLoadCallback<app.ads.mediation.bridge.AdEventSource>() {
            @Override
            public void onSuccess(List<app.ads.mediation.bridge.AdEventSource> ads) {
            }

            @Override
            public void onError(AdError2 e) {
                error[0] = e;
            }
        });
        await(() -> error[0] != null);
        return error[0].getCode();
    }

    @Test
    public void kuaishouRewardLoaderAnswersNoFill() throws Exception {
        assertEquals(40003, noFillOf("kuaishousdk", "reward_video", "reward_video"));
    }

    @Test
    public void csjFeedLoaderAnswersNoFill() throws Exception {
        assertEquals(20001, noFillOf("toutiaosdk", "feed", "feed"));
    }

    @Test
    public void everyOtherRegisteredFormatReachesItsNetworkAndAnswersNoFill() throws Exception {
        assertEquals(5, noFillOf("gdtsdk", "draw_video_feed", "draw_video_feed"));
        assertEquals(-1, noFillOf("gdtsdk", "banner", "banner"));
        assertEquals(-1, noFillOf("gdtsdk", "interstitial", "interstitial_fullscreen_video"));
        assertEquals(40003, noFillOf("kuaishousdk", "interstitial", "interstitial_fullscreen_video"));
        String[][] csj = {{"feed", "feed_template"}, {"draw_video_feed", "draw_video_feed"}, {"reward_video", "reward_video"},
                {"banner", "banner"}, {"interstitial", "interstitial"}, {"interstitial", "interstitial_fullscreen_video"}};
        for (String[] slot : csj) assertEquals(20001, noFillOf("toutiaosdk", slot[0], slot[1]));
    }

    /** The SDK's reward activity, by the simple name the GDT adapter watches for. */
    public static class RewardvideoPortraitADActivity extends Activity {
    }

    @Test
    public void gdtRewardTheSdkReportsIsGrantedOnceAndTheCloseCompletesTheShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdEventDispatcher dispatcher = new AdEventDispatcher();
        RewardVideoAdAdapter ad = new RewardVideoAdAdapter(dispatcher);
        ad.bindAd(new RewardVideoAD(activity, "reward-1", null));
        List<Boolean> rewards = new ArrayList<>();
        int[] completed = new int[1];
        ad.show(activity, new RewardCallback() {
            @Override
            public void onViewModeReady(ViewMode viewMode) {
                rewards.add(viewMode.isActive());
            }

            @Override
            public void onComplete() {
                completed[0]++;
            }
        });
        // what RewardVideoAdLoader relays from the SDK: the reward, the close; then the SDK's activity ends
        dispatcher.markReady();
        dispatcher.notifyComplete();
        Robolectric.buildActivity(RewardvideoPortraitADActivity.class).setup().destroy();
        assertEquals(List.of(true), rewards);
        assertEquals(1, completed[0]);
    }
}
