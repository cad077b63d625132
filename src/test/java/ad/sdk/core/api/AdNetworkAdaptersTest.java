package ad.sdk.core.api;

import static org.junit.Assert.assertTrue;


import com.syvadex.lovechat.server.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import ads.splash.loader.AdSdkTest.Result;
import static ads.splash.loader.AdSdkTest.await;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import ad.klevin.adapter.KlevinSplashLoader;
import ad.feed.impl.AccessibilitySettings;
import ad.mediation.sdk.core.api.listener.SplashListener2;
import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdRequest2;
import app.ads.mediation.bridge.AdEventSource;
import app.ads.mediation.bridge.AdLoader2;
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
    public void hezanRegistersAtStartAndEachFormatAnswersNoFill() throws Exception {
        assertTrue((Object) AdSdk.getInstance().factory(AdPlatformHelper.buildKey("hezan", "feed", "feed")) instanceof AccessibilitySettings);
        assertTrue(AdSdk.getInstance().getNetwork("hezan") instanceof ad.feed.impl.NativeAdLoader);
        AdError2 error = loadThrough("feed", "hezan", "4001",
                r -> UnionAdManager.getInstance().loadAd(new AdParamProvider(), (Result<AdData>) r));
        assertTrue(error.getMessage(), error.getMessage().contains("no fill"));
        for (String slot : new String[]{"reward_video", "interstitial", "draw_video_feed"}) {
            AdLoader2<AdEventSource> loader = AdSdk.getInstance().factory(AdPlatformHelper.buildKey("hezan", slot, slot));
            AdError2[] failed = new AdError2[1];
            loader.load(org.robolectric.RuntimeEnvironment.getApplication(), new AdRequest2(), new AdLoadCallback<AdEventSource>() {
                @Override
                public void onSuccess(java.util.List<AdEventSource> ads) {
                }

                @Override
                public void onError(AdError2 e) {
                    failed[0] = e;
                }
            });
            await(() -> failed[0] != null);
            assertTrue(slot, failed[0].getMessage().contains("no fill"));
        }
    }

    @Test
    public void hezanAndSelratecSplashLoadersAnswerNoFill() throws Exception {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        assertTrue(AdSdk.getInstance().getNetwork("juhesdk") instanceof splash.ad.SplashAdLoader);
        for (String network : new String[]{"hezan", "juhesdk"}) {
            String[] failed = new String[1];
            AdSdk.getInstance().getNetwork(network).load(activity, new AdRequest2(), new android.widget.FrameLayout(activity), new SplashListener2() {
                public void onAdLoaded(android.view.ViewGroup adView, AdCandidate candidate) {
                }

                public void onAdFailed(int errorCode, String reason) {
                    failed[0] = reason;
                }

                public boolean canShow(android.view.ViewGroup adView, AdCandidate candidate) {
                    return true;
                }

                public void onAdStart() {
                }

                public void onAdPause() {
                }

                public void onAdTick(long millisUntilFinished) {
                }

                public void onAdStop() {
                }

                public void onAdClicked() {
                }

                public void onAdHide() {
                }
            });
            await(() -> failed[0] != null);
            assertTrue(network, failed[0].contains("no fill"));
        }
    }

    /** A hezan SDK ad as the test drives it: binding or showing reports show, click and close at once. */
    @SuppressWarnings("unchecked")
    private static <T> T sdkAd(Class<T> type) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("setInstallStateListener")) {
                ((app.list.api.InstallStateListener) args[0]).onInstalled();
            } else if (method.getName().equals("bindClicks")) {
                adkit.vendor.sdk.NativeAdDelegate.ClickListener l = (adkit.vendor.sdk.NativeAdDelegate.ClickListener) args[3];
                l.onViewShow((adkit.vendor.sdk.NativeAdDelegate) proxy);
                l.onClick((android.view.View) args[0], (adkit.vendor.sdk.NativeAdDelegate) proxy);
            } else if (method.getName().equals("show")) {
                ad.union.api.FullScreenAd.InteractionListener l = (ad.union.api.FullScreenAd.InteractionListener) args[1];
                l.onAdShow();
                l.onAdClicked();
                l.onAdClose();
            }
            return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
        });
    }

    @Test
    public void hezanFeedAdBindsInItsContainerAndInterstitialReachesShowClickClose() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        StringBuilder events = new StringBuilder();
        android.widget.FrameLayout parent = new android.widget.FrameLayout(activity);
        android.widget.FrameLayout adView = new android.widget.FrameLayout(activity);
        parent.addView(adView);
        ad.feed.impl.NativeAdView feedAd = new ad.feed.impl.NativeAdView(sdkAd(adkit.vendor.sdk.feed.NativeFeedAd.class));
        android.view.View bound = feedAd.registerViewForInteraction(
                adView, java.util.List.of(adView), java.util.List.of(), null, new ad.union.sdk.core.mediation.callback.AdBindConfig() {
                    public void onAdShow() { events.append("show "); }
                    public void onAdClick() { events.append("click "); }
                });
        assertTrue(bound instanceof com.luck.bbb.view.LuckContainer && parent.getChildAt(0) == bound);
        // the download state the SDK reports on bind: installed
        org.junit.Assert.assertEquals(4, feedAd.statusEvent.status);
        new ad.feed.impl.FeedAdWrapper(sdkAd(ad.union.api.FullScreenAd.class)).show(activity, new ad.mediation.sdk.core.waterfall.listener.AdInteractionListener() {
            public void onAdShow() { events.append("show "); }
            public void onAdClick() { events.append("click "); }
            public void onAdClose() { events.append("close"); }
        });
        org.junit.Assert.assertEquals("show click show click close", events.toString());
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
