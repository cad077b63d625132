/*
 * Declares what an ad manager offers callers: requesting ads per kind with typed listeners,
 * registering network factories by string key and typed loaders by int type, creating renderers
 * for a key and reading a switch value. Many default methods are plain aliases that only forward
 * to one abstract method, so an implementation writes the abstract methods and every alias follows
 * them with no extra logic.
 */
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

public interface AdManager {

    void requestAds(AdParamProvider request, WebPermissionsHelper<AdData, AdSource, AdInfo, AdInfo, AdCandidate> webPermissionsHelper);

    void preload(AdParamProvider params, AdLoadListener<AdSource> listener);

    void sendRequest(AdParamProvider params, AdLoadListener<AdInfo> listener);

    void loadAd(AdParamProvider params, AdLoadListener<AdData> listener);

    void show(AdParamProvider params, AdLoadListener<NativeAd2> listener);

    void fetchConfig(AdParamProvider config, AdLoadListener<OverlayCallback> listener);

    void release();
    void handleCallback(String key, AdFactory factory);

    void dispatchEvent(int type, AdLoader2<? extends AdEventSource> loader);

    AdRenderer createProvider(String factoryKey);

    AdRenderer getAdapter(String factoryKey);

    int parseCode(String switchKey);

    /**
     * Same as preload; reward-video callers can use either name.
     */
    default void loadReward(AdParamProvider params, AdLoadListener<AdSource> listener) {
        preload(params, listener);
    }

    /**
     * Forwards to sendRequest with the same params and listener, so both names share one
     * implementation.
     */
    default void loadInterstitial(AdParamProvider params, AdLoadListener<AdInfo> listener) {
        sendRequest(params, listener);
    }

    /**
     * Returns whatever parseCode returns for the key, unchanged.
     */
    default int getPageState(String switchKey) {
        return parseCode(switchKey);
    }

    /**
     * registerLoader and register both go to dispatchEvent with the same type and loader, so they
     * behave the same.
     */
    default void registerLoader(int type, AdLoader2<? extends AdEventSource> loader) {
        dispatchEvent(type, loader);
    }

    default void register(int type, AdLoader2<? extends AdEventSource> loader) {
        dispatchEvent(type, loader);
    }

    /**
     * This and the next three register methods each forward to handleCallback, so registering a
     * factory by any of these names has the same effect.
     */
    default void registerFactory(String key, AdFactory factory) {
        handleCallback(key, factory);
    }

    default void registerSdkFactory(String key, AdFactory factory) {
        handleCallback(key, factory);
    }

    default void registerPlatform(String key, AdFactory factory) {
        handleCallback(key, factory);
    }

    default void registerProvider(String key, AdFactory factory) {
        handleCallback(key, factory);
    }
}
