/*
 * Shows a loaded Klevin splash ad in a container and forwards its events to the mediation splash
 * listener. showSplash binds the container to this item, attaches an SDK listener that maps each
 * event to a SplashListener2 call, and only then shows the ad.
 */
package ad.klevin.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.klevin.ads.ad.SplashAd;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;
import ad.mediation.sdk.core.api.listener.SplashListener2;
import ad.mediation.waterfall.loader.AdCandidate;
import ad.sdk.util.AdViewBinder;

public class KlevinSplashItem extends AdCandidate {

    private SplashAd splashAd;
    /**
     * Public and null-checked before each call, so setting it to null silences further events.
     */
    public SplashListener2 callback;

    public KlevinSplashItem(SplashAd ad, AdContext adData, SplashListener2 callback) {
        super(adData);
        this.splashAd = ad;
        this.callback = callback;
    }

    @Override
    public void showSplash(Activity activity, final ViewGroup container) {
        // Binding happens before the listener is set and the ad is shown, so it is in place by the
        // time onAdShown fires.
        AdViewBinder.bind(container, this);

        splashAd.setListener(new SplashAd.SplashAdListener() {
            public void EWEQwQWeW() {
                if (callback != null) callback.onAdClicked();
            }

            public void QWqWe() {
                if (callback != null) callback.onAdShown(container, KlevinSplashItem.this);
            }

            // An error is reported as a dismissal, just like eEWwQQE, so the listener sees no
            // separate failure.
            public void WEWe(int code, String message) {
                if (callback != null) callback.onAdDismissed();
            }

            public void eEWwQQE() {
                if (callback != null) callback.onAdDismissed();
            }

            public void ewEwqe() {
                if (callback != null) callback.onAdSkipped();
            }


        });
        splashAd.show();
    }
}
