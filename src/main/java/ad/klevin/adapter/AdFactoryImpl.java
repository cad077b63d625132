/*
 * Factory hook that gives the mediation layer a new KlevinSplashLoader on every createAd call.
 */
package ad.klevin.adapter;

import app.ads.mediation.bridge.AdFactory;
import ads.sdk.mediation.core.api.loader.AdNetworkLoader;

public class AdFactoryImpl implements AdFactory {
    @Override
    public AdNetworkLoader createAd() {
        return new KlevinSplashLoader();
    }
}
