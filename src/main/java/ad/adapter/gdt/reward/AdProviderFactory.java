/*
 * Supplies the mediation bridge with its loader: each createProvider call returns a new
 * SplashAdAdapter.
 */
package ad.adapter.gdt.reward;

import app.ads.mediation.bridge.AdFactory;
import ads.sdk.mediation.core.api.loader.AdNetworkLoader;

/**
 * 广告工厂类实现
 */
public class AdProviderFactory implements AdFactory {

    @Override
    public AdNetworkLoader createProvider() {
        return new SplashAdAdapter();
    }
}
