/*
 * Supplies a new BaiduSplashProvider splash loader each time createLoader is called.
 */
package adapter.baidu.express;

import app.ads.mediation.bridge.AdFactory;
import ads.sdk.mediation.core.api.loader.AdNetworkLoader;

public class MediaConfig implements AdFactory {

    @Override
    public AdNetworkLoader createLoader() {
        return new BaiduSplashProvider();
    }

}
