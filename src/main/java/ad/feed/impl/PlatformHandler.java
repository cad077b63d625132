package ad.feed.impl;

import ads.sdk.mediation.core.api.loader.AdNetworkLoader;
import app.ads.mediation.bridge.AdFactory;

/** Makes the hezan splash loader, a new one per load. */
public class PlatformHandler implements AdFactory {
    @Override
    public AdNetworkLoader createAd() {
        return new NativeAdLoader();
    }
}
