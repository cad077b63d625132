package ads.splash.loader;

import android.app.Application;
import android.content.Context;

import app.ads.core.AdManager;
import app.ads.union.bridge.AdRenderer;
import app.ads.union.sdk.bridge.listener.AdEventSource;
import app.ads.union.sdk.bridge.listener.AdFactory;
import app.ads.union.sdk.bridge.listener.AdLoadListener;
import app.ads.union.sdk.bridge.listener.AdLoader2;
import app.ads.union.sdk.bridge.listener.WebPermissionsHelper;
import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdData;
import ad.mediation.waterfall.loader.AdInfo;
import ad.mediation.waterfall.loader.AdParamProvider;
import ad.mediation.waterfall.loader.AdSource;
import ad.mediation.waterfall.loader.NativeAd2;
import ad.mediation.waterfall.loader.OverlayCallback;
import app.keyboard.common.util.AppContextHolder;
import app.ads.union.sdk.KeyboardView2;

/**
 * Thin facade over AdSdk: each AdManager method forwards to the instance fetched at construction,
 * adding only a leading true on the load calls that take one.
 */
public class AdsManager implements AdManager {
    private AdSdk delegate;

    public AdsManager(Context context, KeyboardView2 keyboardView) {
        // The application context is kept rather than the passed one, which may be an Activity;
        // the cast throws if that context is not an Application.
        Application application= (Application) context.getApplicationContext();
        // AppContextHolder is set up before AdSdk.init runs, and both receive the same keyboard
        // view.
        AppContextHolder.init(application,keyboardView);

        AdSdk.init(keyboardView);
        // Fetched only after init, and kept for the life of this manager.
        delegate = AdSdk.getInstance();
    }

    @Override
    public void loadAd(AdParamProvider adParamProvider, AdLoadListener<AdData> listener) {//加载广告
        delegate.loadAd(true, adParamProvider, listener);
    }

    @Override
    public void registerLoader(int type, AdLoader2<? extends AdEventSource> loader) {
        delegate.registerLoader(type, loader);
    }

    @Override
    public AdRenderer getProvider(String name) {
        return delegate.getProvider(name);
    }

    @Override
    public void loadNative(AdParamProvider adParamProvider, WebPermissionsHelper<AdData, AdSource, AdInfo, AdInfo, AdCandidate> helper){
        delegate.loadNative(adParamProvider, helper);
    }

    @Override
    public AdRenderer createProvider(String adapterName) {
        return delegate.createProvider(adapterName);
    }

    @Override
    public int getPriority(String name) {
        return delegate.getPriority(name);
    }

    @Override
    public void loadSplash(AdParamProvider adParamProvider, AdLoadListener<OverlayCallback> listener) {
        delegate.showBanner(adParamProvider,listener);
    }

    @Override
    public void setListener(String name, AdFactory factory) {
        delegate.setListener(name, factory);
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public void loadReward(AdParamProvider adParamProvider, AdLoadListener<AdSource> adsLoadListener) {
        delegate.loadReward(true, adParamProvider, adsLoadListener);
    }

    @Override
    public void loadBanner(AdParamProvider adParamProvider, AdLoadListener<AdInfo> adsLoadListener) {
        delegate.loadBanner(true, adParamProvider, adsLoadListener);
    }

    @Override
    public void loadInterstitial(AdParamProvider adParamProvider, AdLoadListener<NativeAd2> adsLoadListener) {
        delegate.loadInterstitial(true, adParamProvider, adsLoadListener);
    }

}
