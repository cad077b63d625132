package adapter.baidu.express;

import ad.mediation.sdk.core.base.api.AdFactory;
import ad.mediation.sdk.core.base.api.AdNetworkLoader;

public class MediaConfig implements AdFactory {

    @Override
    public AdNetworkLoader createLoader() {
        // Each call returns a new splash provider, so no load state is shared between loaders.
        return new BaiduSplashProvider();
    }

}
