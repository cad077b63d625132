/*
 * Adapts the AdManager interface onto the shared AdSdk instance that the constructor initialises
 * from the application context and a keyboard view. Every interface method passes its arguments to
 * one delegate method, often under a different name, so this mapping is the only link between the
 * two APIs.
 */
package ads.splash.loader;

import android.app.Application;
import android.content.Context;

import app.ads.core.AdManager;
import app.ads.union.bridge.AdRenderer;
import app.ads.mediation.bridge.AdEventSource;
import app.ads.mediation.bridge.AdFactory;
import app.ads.mediation.bridge.AdLoadListener;
import app.ads.mediation.bridge.AdLoader2;
import app.ads.mediation.bridge.WebPermissionsHelper;
import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdData;
import ad.mediation.waterfall.loader.AdInfo;
import ad.mediation.waterfall.loader.AdParamProvider;
import ad.mediation.waterfall.loader.AdSource;
import ad.mediation.waterfall.loader.NativeAd2;
import ad.mediation.waterfall.loader.OverlayCallback;
import app.keyboard.common.util.AppContextHolder;
import app.ads.union.sdk.KeyboardView2;

public class AdsManager implements AdManager {
    /**
     * Set once in the constructor and never reassigned, so every forwarded call reaches the same
     * SDK instance.
     */
    private AdSdk delegate;

    public AdsManager(Context context, KeyboardView2 keyboardView) {
        // The cast requires the application context to be an Application, otherwise it throws
        // ClassCastException before any SDK setup runs.
        Application application= (Application) context.getApplicationContext();
        AppContextHolder.init(application);

        // The SDK is initialised with the keyboard view only after the application context holder,
        // and the shared instance is read only afterwards.
        AdSdk.init(keyboardView);
        delegate = AdSdk.getInstance();
    }

    @Override
    public void loadAd(AdParamProvider adParamProvider, AdLoadListener<AdData> listener) {//加载广告
        // Feed loading passes a fixed true flag, as do the reward video, interstitial and draw
        // video calls below.
        delegate.loadFeed(true, adParamProvider, listener);
    }

    @Override
    public void dispatchEvent(int type, AdLoader2<? extends AdEventSource> loader) {
        delegate.registerAdapter(type, loader);
    }

    @Override
    public AdRenderer getAdapter(String name) {
        return delegate.createSlotRenderer(name);
    }

    @Override
    public void requestAds(AdParamProvider adParamProvider, WebPermissionsHelper<AdData, AdSource, AdInfo, AdInfo, AdCandidate> helper){
        delegate.loadAd(adParamProvider, helper);
    }

    @Override
    public AdRenderer createProvider(String adapterName) {
        return delegate.createRenderer(adapterName);
    }

    @Override
    public int parseCode(String name) {
        return delegate.getSwitch(name);
    }

    @Override
    public void fetchConfig(AdParamProvider adParamProvider, AdLoadListener<OverlayCallback> listener) {
        // Config fetching is served by the banner call, and since this method returns nothing the
        // overlay callback result reaches the caller only through the listener.
        delegate.showBanner(adParamProvider,listener);
    }

    @Override
    public void handleCallback(String name, AdFactory factory) {
        delegate.factory(name, factory);
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public void preload(AdParamProvider adParamProvider, AdLoadListener<AdSource> adsLoadListener) {
        delegate.loadRewardVideo(true, adParamProvider, adsLoadListener);
    }

    @Override
    public void sendRequest(AdParamProvider adParamProvider, AdLoadListener<AdInfo> adsLoadListener) {
        delegate.loadInterstitial(true, adParamProvider, adsLoadListener);
    }

    @Override
    public void show(AdParamProvider adParamProvider, AdLoadListener<NativeAd2> adsLoadListener) {
        delegate.loadDrawVideo(true, adParamProvider, adsLoadListener);
    }

}
