package ads.splash.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import com.syvadex.lovechat.ImeChooseActivity;
import com.syvadex.lovechat.LauncherActivity;
import com.syvadex.lovechat.server.LocalServer;

import org.json.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import ad.mediation.sdk.core.api.listener.SplashListener2;
import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdData;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdInfo;
import ad.mediation.waterfall.loader.AdInstance;
import ad.mediation.waterfall.loader.AdParamProvider;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.waterfall.loader.AdSource;
import ad.mediation.waterfall.loader.AdWrapperBase;
import ad.mediation.waterfall.loader.BaseAd;
import ad.mediation.waterfall.loader.InterstitialSlotHolder;
import ad.mediation.waterfall.loader.NativeAdBase;
import ad.mediation.waterfall.loader.SdkError;
import ad.popup.AdConfigManager;
import ad.sdk.util.AdPlatformHelper;
import ad.sdk.util.DailyAdCounter;
import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ad.union.sdk.core.mediation.callback.RewardCallback;
import ads.polling.AdConfigRegistry;
import ads.polling.AdExtPoller;
import ads.polling.AdPlan;
import ads.polling.AdWaterfall;
import ads.polling.AdPollingConfig;
import ads.sdk.mediation.core.api.loader.AdNetworkLoader;
import app.ads.core.AdManager;
import app.ads.mediation.bridge.AdFactory;
import app.ads.mediation.bridge.AdLoadListener;
import app.ads.mediation.bridge.AdLoader2;
import app.ads.mediation.bridge.WebPermissionsHelper;
import app.ads.union.bridge.UnionAdManager;
import app.ads.union.sdk.SdkInitializer;
import app.base.config.AdConfigBase;
import app.base.module.ModuleManager;
import app.ime.main.PermissionHelper;
import app.ad.popup.container.PopupAdContainer;
import app.config.model.AppConfig;
import app.config.model.PollingManager;
import app.config.model.PollingResponse;
import app.config.model.PopLimitConfig;
import app.util2.MmkvStore;
import app.ads.union.sdk.bridge.listener.SplashListener;

/**
 * The ad SDK as the app starts it: the Application's ad module, loaded after the agreement, starts
 * it with the app's default config (assets/adConfig.json: one "gdt" unit per page type), and one
 * test network registers its loaders the way the network initializers do. The local server stands
 * in for the ad servers.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() {
        server = LocalServer.start();
    }

    static class Feed extends NativeAdBase {
        @Override
        public String getECPMLevel() {
            return "120";
        }
    }

    static class Reward extends AdWrapperBase {
        @Override
        public String getECPMLevel() {
            return "300";
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public boolean show(Activity activity, RewardCallback callback) {
            callback.onComplete();
            return true;
        }

        @Override
        public void registerCallback(AdBindConfig config) {
        }
    }

    static class Interstitial extends BaseAd {
        @Override
        public String getECPMLevel() {
            return "80";
        }
    }

    static class Splash extends AdCandidate {
        @Override
        public String getECPMLevel() {
            return "50";
        }

        @Override
        public void show(Activity activity, ViewGroup container) {
        }
    }

    /** A network loader that answers every load with one new ad, or with a failure while failing is set. */
    private static <T> AdLoader2 loader(Supplier<T> make) {
        return new AdLoader2() {
            @Override
            public void load(android.content.Context context, AdRequest2 request,
                             ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback callback) {
                units.add(request.adUnitId);
                if (failing) callback.onError(new SdkError(1, "no fill"));
                else callback.onSuccess(List.of(make.get()));
            }
        };
    }

    private static volatile boolean failing;
    /** The ad units the test network was asked for. */
    private static final List<String> units = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Where the last splash shown reports its events. */
    private static volatile SplashListener2 splashEvents;

    @Before
    public void agreeAndStartTheAdModule() throws Exception {
        failing = false;
        splashEvents = null;
        // The test network starts with the SDK and registers its loaders, as the ad networks do.
        SdkInitializer.register("gdtsdk", (context, appId) -> {
            AdManager manager = UnionAdManager.getInstance();
            manager.registerLoader(AdPlatformHelper.buildKey("gdtsdk", "feed", "feed"), loader(Feed::new));
            manager.registerLoader(AdPlatformHelper.buildKey("gdtsdk", "reward_video", "reward_video"), loader(Reward::new));
            manager.registerLoader(AdPlatformHelper.buildKey("gdtsdk", "interstitial", "interstitial"), loader(Interstitial::new));
            manager.registerFactory("gdtsdk", new AdFactory() {
                @Override
                public AdNetworkLoader createAd() {
                    return new AdNetworkLoader() {
                        @Override
                        public void load(Activity activity, AdRequest2 request, ViewGroup container, SplashListener2 listener) {
                            splashEvents = listener;
                            listener.onAdLoaded(container, new Splash());
                        }
                    };
                }
            });
        });
        // What the agreement does: the Application's modules start; the ad module starts the SDK.
        for (AdConfigBase module : ModuleManager.getInstance().getModules()) {
            if (module instanceof AdConfigManager) module.load();
        }
        // New polling data: configs loaded by earlier tests are read again.
        AdPollingConfig.getInstance().savePollingJson(new JSONObject());
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // up to 40 s of the main looper's clock (and 10 s of real time), so the loaders' timeouts may fire
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    /** Collects one load's answer. */
    public static class Result<T> implements AdLoadListener<T> {
        public volatile T ad;
        public volatile AdError2 error;

        @Override
        public boolean onLoadSuccess(T ad) {
            this.ad = ad;
            return true;
        }

        @Override
        public void onLoadError(AdError2 error) {
            this.error = error;
        }

        boolean answered() {
            return ad != null || error != null;
        }
    }

    @Test
    public void feedLoadsThroughTheWaterfall() throws Exception {
        Result<AdData> result = new Result<>();
        UnionAdManager.getInstance().loadAd(new AdParamProvider(), result);
        await(result::answered);
        assertTrue(result.ad instanceof Feed);
        assertEquals(120, ((Feed) result.ad).getEcpm());
    }

    @Test
    public void rewardVideoLoadsAndPlays() throws Exception {
        Result<AdSource> result = new Result<>();
        UnionAdManager.getInstance().preload(new AdParamProvider(), result);
        await(result::answered);
        boolean[] completed = new boolean[1];
        result.ad.show(Robolectric.buildActivity(Activity.class).setup().get(), new RewardCallback() {
            @Override
            public void onComplete() {
                completed[0] = true;
            }
        });
        assertTrue(completed[0]);
    }

    @Test
    public void interstitialLoads() throws Exception {
        Result<AdInfo> result = new Result<>();
        UnionAdManager.getInstance().sendRequest(new AdParamProvider(), result);
        await(result::answered);
        assertTrue(result.ad instanceof Interstitial);
    }

    @Test
    public void splashRendersTheLoadedAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdInstance[] shown = new AdInstance[1];
        UnionAdManager.getInstance().getAdapter("open").showSplash(activity, container, new AdParamProvider(), new SplashListener() {
            @Override
            public void onAdReady(AdInstance ad) {
                shown[0] = ad;
            }
        });
        await(() -> shown[0] != null);
        assertTrue(shown[0] instanceof Splash);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void returningUserSeesTheLaunchSplashBeforeTheWizard() throws Exception {
        PermissionHelper.Companion.markAgreed(RuntimeEnvironment.getApplication());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        await(() -> splashEvents != null);
        ViewGroup content = launcher.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());

        splashEvents.onAdStart();
        splashEvents.onAdSkip();
        await(() -> shadowOf(launcher).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(ImeChooseActivity.class.getName(), next.intent.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());
    }

    @Test
    public void pastItsLaunchCountTheNewOpenAdTakesTheSplashsPlace() throws Exception {
        MmkvStore.INSTANCE.clearAll2();
        PopLimitConfig limit = new PopLimitConfig();
        limit.setTotalTimes("0");
        limit.setMaxShowTimes("1");
        PollingResponse config = new PollingResponse();
        config.setItems(new AppConfig());
        config.getItems().setNewAdvBoot(new ArrayList<>(List.of(limit)));
        PollingManager.INSTANCE.setCachedConfig(config);
        // the launcher asks the server for the config too: the server holds the same limit
        JsonObject items = server.pollingItems;
        server.pollingItems = new Gson().toJsonTree(config.getItems()).getAsJsonObject();
        PermissionHelper.Companion.markAgreed(RuntimeEnvironment.getApplication());
        try {
            Robolectric.buildActivity(LauncherActivity.class).setup();
            await(() -> splashEvents != null);
            // the second launch is past the count: the "newopen" ad fills the page instead
            splashEvents = null;
            ViewGroup content = Robolectric.buildActivity(LauncherActivity.class).setup().get().findViewById(android.R.id.content);
            await(() -> content.getChildAt(0) instanceof PopupAdContainer);
            assertNull(splashEvents);
        } finally {
            server.pollingItems = items;
            PollingManager.INSTANCE.setCachedConfig(null);
        }
    }

    /** Shows one splash into a new activity; true when it was shown, false on an error. */
    private static boolean showSplash() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        Boolean[] shown = new Boolean[1];
        UnionAdManager.getInstance().getAdapter("open").showSplash(activity, container, new AdParamProvider(), new SplashListener() {
            @Override
            public void onAdReady(AdInstance ad) {
                shown[0] = true;
            }

            @Override
            public void onError() {
                shown[0] = false;
            }
        });
        await(() -> shown[0] != null);
        return shown[0];
    }

    @Test
    public void splashPlanPastItsDailyShowLimitIsLeftOut() throws Exception {
        // counted under a position of its own, so the other tests' splash stays unlimited
        AdPlan plan = AdConfigRegistry.getConfig("open", "splash", null).getPrimaryItems().get(0);
        plan.posId = "splash-limited";
        plan.showLimit = 1;
        assertTrue(showSplash());
        assertEquals(false, showSplash());
    }

    @Test
    public void waterfallWhoseSourcesAllFailEndsInError() throws Exception {
        failing = true;
        // ads cached by earlier loads are handed out first
        Result<AdInfo> result = new Result<>();
        for (int i = 0; i < 4 && result.error == null; i++) {
            result = new Result<>();
            UnionAdManager.getInstance().sendRequest(new AdParamProvider(), result);
            await(result::answered);
        }
        assertEquals(90002, result.error.getCode());
    }

    @Test
    public void backupWaterfallDropsAdsPricedUnderItsFloor() throws Exception {
        AdWaterfall config = (AdWaterfall) AdConfigRegistry.getConfig("interstitial", "interstitial", null);
        config.addFallback(config.getPrimaryItems().remove(0));
        config.setSlotCount(100); // the backup floor; the network's interstitials are priced 80
        Result<AdInfo> result = new Result<>();
        for (int i = 0; i < 4 && result.error == null; i++) {
            result = new Result<>();
            UnionAdManager.getInstance().sendRequest(new AdParamProvider(), result);
            await(result::answered);
        }
        assertEquals(11, result.error.getCode());
    }

    @Test
    public void backupWaterfallMarksTheAdItsListenerTookAsShown() throws Exception {
        AdWaterfall config = (AdWaterfall) AdConfigRegistry.getConfig("interstitial", "interstitial", null);
        config.addFallback(config.getPrimaryItems().remove(0));
        Result<AdInfo> result = new Result<>();
        UnionAdManager.getInstance().sendRequest(new AdParamProvider(), result);
        await(result::answered);
        // taken by the listener: the slot may not hand it out again
        assertTrue(((Interstitial) result.ad).isShown());
    }

    @Test
    public void interstitialSlotTakesAFreshAdInPlaceOfAnExpiredDearerOne() {
        InterstitialSlotHolder<AdInfo> slot = new InterstitialSlotHolder<>();
        slot.fillWith(new Interstitial() {
            @Override
            public String getECPMLevel() {
                return "120";
            }

            @Override
            public boolean isExpired() {
                return true;
            }
        });
        Interstitial fresh = new Interstitial();
        slot.fillWith(fresh);
        assertSame(fresh, slot.get());
    }

    @Test
    public void theAppsStartStartsTheSdkWithItsConfigAndTheNetworksRegister() throws Exception {
        assertNotNull(AdSdk.getInstance().factory(AdPlatformHelper.buildKey("gdtsdk", "feed", "feed")));
        AdPlan plan = AdConfigRegistry.getConfig("feed", "feed", null).getPriorityAds().get(0);
        assertEquals("feed-1", plan.codeId);
        assertEquals("gdt-app", plan.source);
    }

    @Test
    public void dailyCapRefusesRewardVideosPastItsLimit() throws Exception {
        // a count equal to the limit is still within it: two more videos today, then none
        ((AdWaterfall) AdConfigRegistry.getConfig("reward_video", "reward_video", null)).setMaxAge(DailyAdCounter.getTodayCount() + 1);
        for (int i = 0; i < 2; i++) {
            Result<AdSource> allowed = new Result<>();
            UnionAdManager.getInstance().preload(new AdParamProvider(), allowed);
            await(allowed::answered);
            assertNotNull(allowed.ad);
        }
        Result<AdSource> refused = new Result<>();
        UnionAdManager.getInstance().preload(new AdParamProvider(), refused);
        await(refused::answered);
        assertEquals(10, refused.error.getCode());
    }

    @Test
    public void startFetchesTheExtValueOnceTheInstallTimeIsUploaded() throws Exception {
        // the SDK starts once per process, maybe in an earlier test: what its start runs once the install time is uploaded
        server.adExt = "{\"n\":" + System.nanoTime() + "}";
        ad.mediation.sdk.core.service.ServiceLocator.get(app.tracking.core.LifecycleDispatch.class).onStop(RuntimeEnvironment.getApplication());
        await(() -> server.adExt.equals(AdExtPoller.getInstance().getPollingExt()));
    }

    @Test
    public void multiFormatRequestHandsOutTheBestPricedAd() throws Exception {
        AdParamProvider params = new AdParamProvider();
        params.setPlacement("{\"feed\":\"feed\",\"interstitial\":\"interstitial\"}");
        Object[] winners = new Object[2];
        UnionAdManager.getInstance().requestAds(params, new WebPermissionsHelper<AdData, AdSource, AdInfo, AdInfo, AdCandidate>() {
            @Override
            public boolean onSuccess(AdData feed, AdSource reward, AdInfo interstitial, AdInfo fullScreen, AdCandidate splash) {
                winners[0] = feed;
                winners[1] = interstitial;
                return true;
            }

            @Override
            public void onError(AdError2 error) {
            }
        });
        await(() -> winners[0] != null || winners[1] != null);
        assertTrue(winners[0] instanceof Feed);
        assertEquals(null, winners[1]);
    }

    @Test
    public void slotSwitchesComeFromThePollingConfig() throws Exception {
        AdManager manager = UnionAdManager.getInstance();
        assertEquals(2, manager.getPageState("feed"));
        AdPollingConfig.getInstance().savePollingJson(new JSONObject("{\"feed\":{\"onoff\":true},\"cp\":{\"onoff\":false}}"));
        assertEquals(0, manager.getPageState("feed"));
        assertEquals(1, manager.getPageState("cp"));
        assertEquals(1, manager.getPageState("newcp"));
    }

    @Test
    public void theSdksStartFetchesTheCloudConfigWhoseSwitchesAndPlansTheLoadsFollow() throws Exception {
        // the SDK's start-up chain past the install report, as on a later start: the ext value, then the cloud config
        ad.mediation.sdk.core.service.ServiceLocator.get(app.tracking.core.LifecycleDispatch.class).onStop(RuntimeEnvironment.getApplication());
        AdManager manager = UnionAdManager.getInstance();
        await(() -> manager.getPageState("feed") == 0);
        assertEquals(1, manager.getPageState("banner"));
        assertEquals("klevin-app", AdPollingConfig.getInstance().getAdAppIds().get("ykysdk"));

        // the server's feed plans: Klevin's stand-in answers no fill, the gdt unit fills
        units.clear();
        Result<AdData> result = new Result<>();
        manager.loadAd(new AdParamProvider(), result);
        await(() -> result.ad != null && server.requests().stream().anyMatch(r -> String.valueOf(r.params).contains("9070001")));
        assertEquals("feed-gdt", units.get(0));
    }

    @Test
    public void adTypesWithoutAPlanListLeaveTheLaterTypesAppIds() throws Exception {
        // the cp switch and the popup's slots carry no plan list; the feed's plans come after them
        AdPollingConfig.getInstance().savePollingJson(new JSONObject("{\"cp\":{\"onoff\":true},\"showPopAd\":{\"feed\":\"feed\"},"
                + "\"feed\":{\"onoff\":true,\"plan\":[{\"adtype\":\"ykysdk\",\"appid\":\"klevin-app\",\"tagid\":\"9070001\",\"content\":{\"on\":1}}]}}"));
        assertEquals("klevin-app", AdPollingConfig.getInstance().getAdAppIds().get("ykysdk"));
    }

    /** The first event upload the server took that carries a batch-fill event. */
    private static String batchFill() {
        for (LocalServer.Request r : server.requests()) {
            String data = r.params.get("data");
            if (r.path.endsWith("/sdkbatch") && data != null && data.contains("\"event\":\"batch_fill\"")) return data;
        }
        return null;
    }

    @Test
    public void loadEventsAreUploaded() throws Exception {
        Result<AdData> result = new Result<>();
        UnionAdManager.getInstance().loadAd(new AdParamProvider(), result);
        await(() -> batchFill() != null);
        JSONObject upload = new JSONObject(batchFill());
        assertTrue(upload.has("param"));
        assertEquals("batch_fill", upload.getJSONArray("content").getJSONObject(0).getString("event"));
    }

    /** The home screen's popup ad through ad.popup.AdHelper: what it told the caller. */
    private static List<String> popup() throws Exception {
        AdPollingConfig.getInstance().savePollingJson(new JSONObject("{\"cp\":{\"onoff\":true},\"showPopAd\":{\"feed\":\"feed\"}}"));
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        List<String> events = new java.util.ArrayList<>();
        ad.popup.AdHelper.INSTANCE.showPopupAd(activity, new app.ad.callback.AdShowCallback() {
            public void onShow() { events.add("show"); }
            public void onClose() { events.add("close"); }
            public void onError() { events.add("error"); }
        });
        await(() -> !events.isEmpty());
        return events;
    }

    @Test
    public void popupAdShowsTheFeedAdAndClosingTellsTheCaller() throws Exception {
        List<String> events = popup();
        assertEquals(List.of("show"), events);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.syvadex.lovechat.R.id.popup_ad_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("show", "close"), events);
    }

    @Test
    public void popupAdWhoseSourcesAllFailEndsInOnError() throws Exception {
        failing = true;
        // feeds cached by earlier loads are handed out first
        List<String> events = popup();
        for (int i = 0; i < 4 && !events.contains("error"); i++) events = popup();
        assertEquals(List.of("error"), events);
    }
}
