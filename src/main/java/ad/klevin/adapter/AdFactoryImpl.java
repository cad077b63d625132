package ad.klevin.adapter;

import ad.mediation.waterfall.sdk.loader.bridge.AdFactory;
import ad.mediation.waterfall.sdk.loader.bridge.AdNetworkLoader;

/**
 * Every createAd call builds a new KlevinSplashLoader, so two requests never share a loader.
 */
public class AdFactoryImpl implements AdFactory {
    @Override
    public AdNetworkLoader createAd() {
        return new KlevinSplashLoader();
    }
}
