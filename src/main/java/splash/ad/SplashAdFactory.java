/*
 * Gives the mediation layer a new SplashAdLoader on every createLoader call.
 */
package splash.ad;

import app.ads.mediation.bridge.AdFactory;
import ads.sdk.mediation.core.api.loader.AdNetworkLoader;

/**
 * Description：开屏广告加载者工厂
 */
public class SplashAdFactory implements AdFactory {

    @Override
    public AdNetworkLoader createLoader() {
        return new SplashAdLoader();
    }
}
