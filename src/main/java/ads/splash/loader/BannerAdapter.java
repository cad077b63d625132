/*
 * Wraps a SplashAdLoader2 built from the ad name and passes each splash request straight to it,
 * exposing that loader only through the AdRenderer interface.
 */
package ads.splash.loader;

import android.app.Activity;
import android.view.ViewGroup;

import ad.mediation.waterfall.loader.AdParamProvider;
import app.ads.union.bridge.AdRenderer;
import app.ads.union.sdk.bridge.listener.SplashListener;

public class BannerAdapter implements AdRenderer {
    /**
     * Created in the constructor and never replaced.
     */
    private AdRenderer delegate;

    public BannerAdapter(String adName) {
        delegate = new SplashAdLoader2(adName);
    }

    @Override
    public void showSplash(Activity activity, ViewGroup viewGroup, AdParamProvider adParamProvider, SplashListener splashListener) {
        delegate.showSplash(activity, viewGroup, adParamProvider, splashListener);
    }
}
