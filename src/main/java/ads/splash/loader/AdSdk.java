/*
 * Keeps one process-wide SDK object through which callers load reward video, feed, banner,
 * interstitial and draw-video ads, register network factories and typed loaders, and look them up
 * again. init must run first with a KeyboardView2, whose hub is kept; until then getInstance,
 * getAdLoader and getPlatform return null. Building the object records launch events and starts a
 * remote config load, whose completion callback reports the install. Each per-kind load method
 * writes a fixed target into the params, reads it back and uses it as the key into that kind's
 * SourceCache.
 */
package ads.splash.loader;

import app.keyboard.common.util.AppContextHolder;
import app.ads.union.sdk.KeyboardView2;
import app.ads.core.AdManager;
import app.ads.union.bridge.UnionAdManager;
import app.ads.union.bridge.AdRenderer;
import app.ads.mediation.bridge.AdEventSource;
import app.ads.mediation.bridge.AdFactory;
import app.ads.mediation.bridge.AdLoadListener;
import app.ads.mediation.bridge.AdLoader2;
import app.ads.mediation.bridge.AdLoaderHub;
import ads.sdk.mediation.core.api.loader.AdNetworkLoader;
import app.ads.mediation.bridge.WebPermissionsHelper;
import ads.polling.AdConfigLoader;
import ad.sdk.mediation.base.ads.api.AdConfigProvider;
import ads.polling.AdPollingConfig;
import ads.polling.LaunchTracker;
import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdData;
import ad.mediation.waterfall.loader.AdInfo;
import ad.mediation.waterfall.loader.AdParamProvider;
import ad.mediation.waterfall.loader.AdSource;
import app.ads.mediation.waterfall.AdapterRegistry;
import ad.mediation.waterfall.loader.NativeAd2;
import ad.mediation.waterfall.loader.OverlayCallback;
import app.ads.mediation.waterfall.ProviderRegistry;
import ad.mediation.waterfall.loader.SourceCache;
import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import ad.mediation.sdk.core.service.ServiceLocator;
import app.tracking.core.LifecycleDispatch;
import ads.deviceinfo.InstallTimeReporter;
import ads.deviceinfo.RemoteConfigSource;

public class AdSdk {
    private final AdLoaderHub loaderHub;
    private final ProviderRegistry providers;
    private final AdConfigLoader configLoader;
    private final AdapterRegistry adapters;
    /**
     * Looked up as the field is initialized, which runs before the constructor body, so it is set
     * by the time the constructor asks isFirstLaunch.
     */
    private ActivityMonitor activityMonitor = ServiceLocator.get(ActivityMonitor.class);

    /**
     * One cache per ad kind, each used only by its own load method, so slots of different kinds
     * never share an entry.
     */
    private final SourceCache<AdSource> rewardVideoSlot = new SourceCache<>("reward_video");
    private final SourceCache<AdData> feedSlot = new SourceCache<>("feed");
    private final SourceCache<OverlayCallback> bannerSlot = new SourceCache<>("banner");
    private final SourceCache<AdInfo> interstitialSlot = new SourceCache<>("interstitial");
    private final SourceCache<NativeAd2> drawVideoSlot = new SourceCache<>("draw_video_feed");
    /**
     * Only init writes these two statics; once set, the flag makes every later init a no-op, so
     * the first view passed is the one whose hub is kept.
     */
    private static boolean initialized;
    private static AdSdk instance;

    public static AdSdk getInstance(){
        return instance;
    }

    /**
     * A second call returns at once and does not replace instance, even when given a different
     * view.
     */
    public static void init(KeyboardView2 view) {
        if(initialized){
            return;
        }
        initialized = true;
        instance =new AdSdk(view);
    }

    private AdSdk(KeyboardView2 view) {
        loaderHub = view.getHub();
        providers = new ProviderRegistry();
        configLoader = new AdConfigLoader();
        adapters = new AdapterRegistry();
        // On a first launch both events fire, the first-launch one before the general launch one.
        if (activityMonitor.isFirstLaunch()) {
            LaunchTracker.getInstance().onFirstLaunch();
        }
        LaunchTracker.getInstance().onLaunch();
        RemoteConfigSource source = ServiceLocator.get(RemoteConfigSource.class);
        // installCallback is declared further down, but all field initializers run before this
        // body, so the callback is already non-null here.
        source.loadConfig(AppContextHolder.getInstance().getContext(), installCallback);

    }

    /**
     * Runs when the remote config load completes: the install report comes first, then the
     * lifecycle dispatcher's onStop with the app context.
     */
    private InstallTimeReporter.Callback installCallback = new InstallTimeReporter.Callback() {
        @Override
        public void onComplete() {
            trackInstall();
            ServiceLocator.get(LifecycleDispatch.class).onStop(AppContextHolder.getInstance().getContext());
        }
    };

    /**
     * Each call builds a new BannerAdapter for the key; nothing is cached or reused.
     */
    public AdRenderer createRenderer(String factoryKey) {
        return new BannerAdapter(factoryKey);
    }



    /**
     * Unchecked by the compiler: the caller's T decides the returned loader type, so asking with
     * the wrong T for the registered type can fail later at use.
     */
    public <T extends AdEventSource> AdLoader2<T> factory(int type) {
        return adapters.get(type);
    }
    public void registerAdapter(int type, AdLoader2<? extends AdEventSource> loader) {
        adapters.register(type, loader);
    }






    /**
     * setTarget runs before getTarget so the cache key always comes from the fixed "feed" target,
     * whatever target the caller had set.
     */
    public void loadFeed(boolean preload,AdParamProvider params, AdLoadListener<AdData> listener) {
        params.setTarget("feed");
        String slot = params.getTarget();
        feedSlot.getOrCreate(slot).request(preload,params, listener);
    }

    public void loadDrawVideo(boolean preload,AdParamProvider params, AdLoadListener<NativeAd2> listener) {
        params.setTarget("draw_video_feed");
        String slot = params.getTarget();
        drawVideoSlot.getOrCreate(slot).request(preload,params, listener);
    }

    /**
     * Returns null when no factory is registered under the key; otherwise each call gets a fresh
     * loader from factory.create.
     */
    public AdNetworkLoader getNetwork(String ecpmStr) {
        AdFactory factory = providers.find(ecpmStr);
        if(factory == null){
            return null;
        }
        return factory.create();
    }


    /**
     * Unlike the other load methods, the preload flag passed on is always true.
     */
    public void showBanner(AdParamProvider config, AdLoadListener<OverlayCallback> listener) {
        config.setTarget("banner");
        String slot = config.getTarget();
        bannerSlot.getOrCreate(slot).request(true,config, listener);
    }

    public int getSwitch(String switchKey) {
       return AdPollingConfig.getInstance().getSwitchState(switchKey);
    }


    public void trackInstall() {
        LaunchTracker.getInstance().reportInstall();
    }


    /**
     * Goes straight to the AdLoader singleton, with none of this class's slot caches in the path.
     */
    public void loadAd(AdParamProvider config, WebPermissionsHelper<AdData, AdSource, AdInfo, AdInfo, AdCandidate> provider) {
        AdLoader.getInstance().load(config,provider);
    }

    /**
     * Fills the registry that getNetwork searches; reusing a key passes the new factory to the
     * same put.
     */
    public void factory(String key, AdFactory factory) {
        providers.put(key, factory);
    }

    public AdLoaderHub getHub() {
        return loaderHub;
    }

    public void loadRewardVideo(boolean preload, AdParamProvider params, AdLoadListener<AdSource> listener) {
        params.setTarget("reward_video");
        String slot = params.getTarget();
        rewardVideoSlot.getOrCreate(slot).request(preload,params, listener);
    }

    public void loadInterstitial(boolean preload, AdParamProvider params, AdLoadListener<AdInfo> listener) {
        params.setTarget("interstitial");
        String slot = params.getTarget();
        interstitialSlot.getOrCreate(slot).request(preload,params, listener);
    }

    public AdConfigProvider getConfigLoader() {
        return configLoader;
    }



    public AdRenderer createSlotRenderer(String s) {
        return new AdSlotAdapter(s);
    }

    /** The SDK as the loaders reach it for a plan's network loader (createLoader/getAdLoader). */
    public static AdSdk getAdLoader() {
        return instance;
    }

    /**
     * Both this and getAdLoader(int) are aliases of factory(int) and return the same registry
     * entry.
     */
    public <T extends AdEventSource> AdLoader2<T> createLoader(int type) {
        return factory(type);
    }

    public <T extends AdEventSource> AdLoader2<T> getAdLoader(int type) {
        return factory(type);
    }

    /** What the app gave for loading: its default slot configs (getProvider). */
    public static AdLoaderHub getPlatform() {
        // Null until init has run; afterwards the hub taken from the view at construction.
        return instance != null ? instance.loaderHub : null;
    }

    /**
     * Returns the UnionAdManager singleton, not this SDK object.
     */
    public static AdManager getAdManager() {
        return UnionAdManager.getInstance();
    }

    /**
     * Does nothing: caches and registries stay as they are.
     */
    public void release() {
    }



}
