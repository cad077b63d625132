package adapter.baidu.express;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;

import ad.mediation.sdk.core.api.listener.SplashListener2;
import ad.mediation.sdk.core.waterfall.bridge.AdContext;
import ad.mediation.waterfall.loader.AdCandidate;

/** A loaded Baidu splash: shown into the splash container; its events go to the loader's listener. */
public class BaiduSplashAd extends AdCandidate {
    private final SplashAd splashAd;
    public final SplashListener2 listener;

    public BaiduSplashAd(SplashAd splashAd, AdContext adContext, SplashListener2 listener) {
        super(adContext);
        this.splashAd = splashAd;
        this.listener = listener;
    }

    @Override
    public void showSplash(Activity activity, ViewGroup container) {
        setAdContainer(container);
        splashAd.show(container);
    }
}
