package app.ads.core;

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

/**
 * Loading and display entry points, one per ad format; each reports through a listener typed for
 * the result that format produces.
 */
public interface AdManager {

    void loadAd(AdParamProvider request, WebPermissionsHelper<AdData, AdSource, AdInfo, AdInfo, AdCandidate> webPermissionsHelper);

    void loadRewardVideo(AdParamProvider params, AdLoadListener<AdSource> listener);

    void loadInterstitial(AdParamProvider params, AdLoadListener<AdInfo> listener);

    void loadFeed(AdParamProvider params, AdLoadListener<AdData> listener);

    void loadDrawVideo(AdParamProvider params, AdLoadListener<NativeAd2> listener);

    void showBanner(AdParamProvider config, AdLoadListener<OverlayCallback> listener);

    void release();
    /**
     * Registers an AdFactory under a string key so it can later be looked up by that key.
     */
    void factory(String key, AdFactory factory);

    /**
     * Registers the loader used for the given integer ad type.
     */
    void registerAdapter(int type, AdLoader2<? extends AdEventSource> loader);

    AdRenderer createRenderer(String factoryKey);

    AdRenderer getRenderer(String factoryKey);

    /**
     * Returns the state of a named switch as an int.
     */
    int getSwitch(String switchKey);

}
