package ads.ttsdk.provider;

import ads.mediation.sdk.core.api.contract.AdFactory;
import ads.mediation.sdk.core.api.contract.AdNetworkLoader;

public class ToutiaoSdkProvider implements AdFactory {

    @Override
    public AdNetworkLoader createSdk() {
        // A new network loader is built on every call and never cached.
        return new ToutiaoAdNetworkLoader();
    }
}
