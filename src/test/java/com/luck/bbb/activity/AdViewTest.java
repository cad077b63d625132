package com.luck.bbb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.syvadex.lovechat.server.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ad.dsp.core.storage.LocalStorage;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.popup.AdConfigManager;
import app.ads.core.CacheStore;
import app.ads.core.LoaderContract;
import app.ads.model.AdItem;
import app.base.config.AdConfigBase;
import app.base.module.ModuleManager;
import app.keyboard.common.util.AppContextHolder;
import ad.dsp.timeout.TimeOutReporter;
import ad.material.mine.VipMaterialAdView;
import app.user.session.UserManager;
import com.velnofen.sdk.login.SignInHost;
import org.robolectric.RuntimeEnvironment;
import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.waterfall.loader.NativeAdBase;
import ad.sdk.util.AdPlatformHelper;
import androidx.fragment.app.FragmentActivity;
import app.ads.mediation.bridge.AdLoader2;
import ads.polling.AdPollingConfig;
import app.ads.union.bridge.UnionAdManager;
import app.fragments.MineFragment;
import app.util2.MmkvStore;
import app.download.store.DownloadRecord;
import app.download.store.DownloadRecords;
import app.net.request.PageLoader;
import ad.sdk.mediation.base.prefs.ConfigFetcher;
import app.sdk.link.config.LinkConfigManager;
import sdk.ads.core.reward.RewardAd;

/**
 * The ads a user sees from the own DSP, with the local server as the DSP: the request, the
 * reward-video player and its landing page.
 */
@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() {
        server = LocalServer.start();
    }

    @Before
    public void startTheAdSdk() throws Exception {
        for (AdConfigBase module : ModuleManager.getInstance().getModules()) {
            if (module instanceof AdConfigManager) module.load();
        }
        // the DSP addresses come from the ad server's url table, which the SDK fetches once per
        // process and keeps: here, as an earlier start kept them
        ConfigFetcher store = ServiceLocator.get(ConfigFetcher.class);
        store.saveUrl(AppContextHolder.getContext(), LinkConfigManager.DSP_REQUEST_URL_KEY, "https://dsp.adsvendor.example/dsp/ads.data");
        store.saveUrl(AppContextHolder.getContext(), LinkConfigManager.HBASE_LINK_URL_KEY, "https://dsp.adsvendor.example/dsp/hbaselink.data");
        // each test has new app folders, and the file provider keeps the folders it saw first
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    private static boolean serverGot(String pathAndQuery) {
        for (LocalServer.Request r : server.requests()) {
            String q = r.params.isEmpty() ? "" : "?req=" + r.params.get("req");
            if ((r.path + q).equals(pathAndQuery)) return true;
        }
        return false;
    }

    private static RewardAd loadRewardAd() throws Exception {
        return loadRewardAd("reward_video");
    }

    private static RewardAd loadRewardAd(String pgtype) throws Exception {
        RewardAd[] loaded = new RewardAd[1];
        new PageLoader(new CacheStore().put("pgtype", pgtype), new LoaderContract.PageCallback() {
            @Override
            public void onLoaded(RewardAd ad) {
                loaded[0] = ad;
            }

            @Override
            public void onError(int code, String message) {
            }
        }).load();
        await(() -> loaded[0] != null);
        return loaded[0];
    }

    @Test
    public void dspRequestGivesAnAdParsedFromTheServersAnswer() throws Exception {
        AdItem item = (AdItem) loadRewardAd().getSession();
        assertEquals("dsp-reward_video", item.getModel());
        assertTrue(item.getCarrierName().endsWith("/media/" + item.getRequestId() + ".mp4"));
        // its load report goes out, and its unexposed-impression URL waits for the show
        await(() -> serverGot("/track/load?req=" + item.getRequestId()));
        assertTrue(LocalStorage.get(AppContextHolder.getContext(), "dsp_time_out_urls", "").contains(item.getRequestId()));
    }

    @Test
    public void rewardVideoPlaysAndOpensItsLandingPageAtTheEnd() throws Exception {
        RewardAd ad = loadRewardAd();
        AdItem item = (AdItem) ad.getSession();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ad.show(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<LuckRewardVideoActivity> player = Robolectric.buildActivity(LuckRewardVideoActivity.class, started).setup();
        VideoView video = (VideoView) ((android.view.ViewGroup) player.get().findViewById(com.valsanor.bbb.e.core.R.id.xm_video_container)).getChildAt(0);
        assertNotNull(video);

        shadowOf(video).getOnPreparedListener().onPrepared(null);
        await(() -> serverGot("/track/show?req=" + item.getRequestId()));
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        await(() -> serverGot("/track/complete?req=" + item.getRequestId()));

        Intent landing = shadowOf(player.get()).getNextStartedActivity();
        assertEquals(LuckLandingActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals(item.getLanguage(), landing.getStringExtra(XMWebViewActivity.URL_KEY));
        // closing the landing page closes the player too
        Robolectric.buildActivity(LuckLandingActivity.class, landing).setup().destroy();
        assertTrue(player.get().isFinishing());
    }

    /** Shows the ad in the player and lets its video start. */
    private static LuckRewardVideoActivity play(RewardAd ad) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ad.show(host);
        LuckRewardVideoActivity player = Robolectric.buildActivity(LuckRewardVideoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        VideoView video = (VideoView) ((android.view.ViewGroup) player.findViewById(com.valsanor.bbb.e.core.R.id.xm_video_container)).getChildAt(0);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        return player;
    }

    @Test
    public void appAdDownloadsItsAppFromThePlayersButton() throws Exception {
        RewardAd ad = loadRewardAd("reward_video_app");
        AdItem item = (AdItem) ad.getSession();
        LuckRewardVideoActivity player = play(ad);
        android.widget.Button button = player.findViewById(com.valsanor.bbb.e.core.R.id.xm_reward_action);
        await(() -> "立即下载".contentEquals(button.getText()));
        button.performClick();
        await(() -> "安装应用".contentEquals(button.getText()));
        DownloadRecord record = DownloadRecords.getRecord(item.getTimeZone());
        assertTrue(record.getTotalBytes() > 0 && record.getCurrentBytes() == record.getTotalBytes());
        assertTrue(new java.io.File(record.getPath()).exists());
        assertTrue(serverGot("/track/download?req=" + item.getRequestId()));
        // the installer reads the app through the file provider, with a read grant
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void appAdDownloadedAgainAfterAFailedTryRecordsTheNewBytes() throws Exception {
        RewardAd ad = loadRewardAd("reward_video_app");
        AdItem item = (AdItem) ad.getSession();
        LuckRewardVideoActivity player = play(ad);
        android.widget.Button button = player.findViewById(com.valsanor.bbb.e.core.R.id.xm_reward_action);
        await(() -> "立即下载".contentEquals(button.getText()));
        // the download folder can't be made the first time, so that try fails once the app is answered
        java.io.File folder = new java.io.File(AppContextHolder.getContext().getFilesDir(), "ad_download");
        assertTrue(folder.createNewFile());
        button.performClick();
        await(() -> "继续下载".contentEquals(button.getText()));
        assertTrue(folder.delete());
        button.performClick();
        await(() -> "安装应用".contentEquals(button.getText()));
        DownloadRecord record = DownloadRecords.getRecord(item.getTimeZone());
        assertTrue(record.getTotalBytes() > 0);
        assertEquals(record.getTotalBytes(), record.getCurrentBytes());
    }

    @Test
    public void unexposedImpressionIsReportedWithItsCause() throws Exception {
        AdItem item = (AdItem) loadRewardAd().getSession();
        TimeOutReporter.reportWithType(item.getRequestId(), 2);
        await(() -> {
            for (LocalServer.Request r : server.requests()) {
                if (r.path.equals("/track/unexposed") && item.getRequestId().equals(r.params.get("req"))) {
                    return r.params.get("cause").equals("1003-1004");
                }
            }
            return false;
        });
    }

    @Test
    public void firstResumeOfTheDayReportsTheHbaseLink() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        await(() -> today.equals(ServiceLocator.get(ConfigFetcher.class).getString(AppContextHolder.getContext(), "key_last_req_time", null)));
        LocalServer.Request last = null;
        for (LocalServer.Request r : server.requests()) if (r.path.equals("/dsp/hbaselink.data")) last = r;
        assertEquals("android", last.params.get("os"));
    }

    @Test
    public void permissionPageListsTheDescriptionsOfKnownPermissions() throws Exception {
        Intent intent = new Intent().putExtra(XMPermissionDescActivity.URL_KEY,
                "https://dsp.adsvendor.example/permissions.json?names=android.permission.CAMERA,com.example.NOT_A_PERMISSION");
        XMPermissionDescActivity page = Robolectric.buildActivity(XMPermissionDescActivity.class, intent).setup().get();
        android.widget.ListView list = page.findViewById(com.valsanor.bbb.e.core.R.id.listview);
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("CAMERA", ((XMPermissionDescActivity.PermissionItem) list.getAdapter().getItem(0)).title);
    }

    /** A feed ad of the test network. */
    static class Feed extends NativeAdBase {
        @Override
        public String getECPMLevel() {
            return "100";
        }

        @Override
        public String getTitle() {
            return "测试广告";
        }

        /** Once the test is over its ads left in the cache are expired, so no other test gets them. */
        static volatile boolean over;

        @Override
        public boolean isExpired() {
            return over;
        }
    }

    @Test
    public void minePageShowsItsAdCardAndClosingItSavesTheTime() throws Exception {
        showMineCard(com.syvadex.lovechat.R.id.mine_ad, "set");
    }

    @Test
    public void vipsMinePageShowsTheVipCardInstead() throws Exception {
        SignInHost.Account vip = new SignInHost.Account();
        vip.userId = "u1";
        vip.token = "t1";
        vip.vipStatus = "1";
        SignInHost.setNextAccount(vip);
        UserManager.login(RuntimeEnvironment.getApplication(), null);
        assertTrue(showMineCard(com.syvadex.lovechat.R.id.mine_vip_ad, "vipset") instanceof VipMaterialAdView);
    }

    /** Opens the mine page while the test network answers feeds; its card shows the ad, and closing it saves the time. */
    private static View showMineCard(int cardId, String pageType) throws Exception {
        // no polling switches: every page type is on
        AdPollingConfig.getInstance().savePollingJson(new org.json.JSONObject());
        // the test network answers feeds, as an ad network registers its loaders at the SDK's start
        int key = AdPlatformHelper.buildKey("gdtsdk", "feed", "feed");
        AdLoader2 previous = ads.splash.loader.AdSdk.getInstance().factory(key);
        UnionAdManager.getInstance().registerLoader(key, new AdLoader2() {
            @Override
            public void load(android.content.Context context, AdRequest2 request, AdLoadCallback callback) {
                callback.onSuccess(java.util.List.of(new Feed()));
            }
        });
        Feed.over = false;
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
            View card = activity.findViewById(cardId);
            View content = card.findViewById(com.velnofen.inputmethod.mine.R.id.lay_ad_content);
            await(() -> content.getVisibility() == View.VISIBLE);
            assertEquals("测试广告", ((android.widget.TextView) card.findViewById(com.velnofen.inputmethod.mine.R.id.adv_title_c_view)).getText().toString());
            card.findViewById(com.velnofen.inputmethod.mine.R.id.iv_close).performClick();
            assertEquals(View.GONE, content.getVisibility());
            assertTrue(MmkvStore.INSTANCE.getLong(pageType, 0L) > 0);
            return card;
        } finally {
            Feed.over = true;
            if (previous != null) UnionAdManager.getInstance().registerLoader(key, previous);
        }
    }

    @Test
    public void playerWithoutAnAdClosesAtOnce() {
        assertTrue(Robolectric.buildActivity(LuckRewardVideoActivity.class).setup().get().isFinishing());
    }

    @Test
    public void landingPageLoadsItsAddress() {
        Intent intent = new Intent().putExtra(XMWebViewActivity.URL_KEY, "https://dsp.adsvendor.example/landing/x")
                .putExtra(XMWebViewActivity.TITLE_KEY, "落地页");
        XMWebViewActivity page = Robolectric.buildActivity(XMWebViewActivity.class, intent).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(com.valsanor.bbb.e.core.R.id.xm_web_container)).getChildAt(0);
        assertEquals("https://dsp.adsvendor.example/landing/x", shadowOf(web).getLastLoadedUrl());
    }
}
