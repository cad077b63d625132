package app.ads.mediation.bridge;

import ads.sdk.mediation.core.api.loader.AdNetworkLoader;

/** Makes an ad network's splash loader; registered per network name. */
public interface AdFactory {
    default AdNetworkLoader create() {
        return createLoader();
    }

    default AdNetworkLoader createLoader() {
        return createProvider();
    }

    default AdNetworkLoader createProvider() {
        return createAd();
    }

    default AdNetworkLoader createAd() {
        return createSdk();
    }

    default AdNetworkLoader createSdk() {
        return null;
    }
}
