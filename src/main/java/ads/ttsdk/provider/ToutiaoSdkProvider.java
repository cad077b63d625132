/*
 * A factory registered under "toutiaosdk" that returns a new ToutiaoAdNetworkLoader on each
 * createSdk call.
 */
package ads.ttsdk.provider;

import app.ads.mediation.bridge.AdFactory;
import ads.sdk.mediation.core.api.loader.AdNetworkLoader;

public class ToutiaoSdkProvider implements AdFactory {

    @Override
    public AdNetworkLoader createSdk() {
        return new ToutiaoAdNetworkLoader();
    }
}
