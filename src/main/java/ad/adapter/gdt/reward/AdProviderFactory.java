package ad.adapter.gdt.reward;

import ad.mediation.sdk.core.waterfall.bridge.AdFactory;
import ad.mediation.sdk.core.waterfall.bridge.AdNetworkLoader;

/**
 * 广告工厂类实现
 */
public class AdProviderFactory implements AdFactory {

    /**
     * Returns a new SplashAdAdapter on every call.
     */
    @Override
    public AdNetworkLoader createProvider() {
        return new SplashAdAdapter();
    }
}
