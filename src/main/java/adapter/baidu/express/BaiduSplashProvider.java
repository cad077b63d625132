/*
 * Loads a Baidu splash ad into a container and relays its lifecycle to a SplashListener2. Loading
 * builds a SplashAd with fixed extras and calls load. When the SDK reports the ad loaded, a
 * BaiduSplashAd wrapper is created, stored in the listener field and handed to the caller. The
 * same wrapper is passed again when the ad is presented. Landing page close, dismissal and failure
 * each destroy the SDK ad and clear it.
 */
package adapter.baidu.express;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import ads.sdk.mediation.core.api.loader.AdNetworkLoader;
import ad.mediation.sdk.core.api.listener.SplashListener2;
import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdRequest2;

public class BaiduSplashProvider implements AdNetworkLoader {

    private SplashAd splashAd;
    /**
     * Set only in onADLoaded; onAdPresent reports nothing while it is null.
     */
    private AdCandidate listener;

    @Override
    public void loadAd(Activity activity, AdRequest2 request, ViewGroup container, SplashListener2 splashListener) {
        // This local listener shadows the field of the same name, which is why the code below
        // writes BaiduSplashProvider.this.listener.
        SplashInteractionListener listener = new SplashInteractionListener() {

            // Once loaded, a later failure is reported as a post-load failure
            public boolean loaded = false;

            @Override
            public void onADLoaded() {
                loaded = true;
                if (splashListener != null) {
                    BaiduSplashProvider.this.listener = new BaiduSplashAd(splashAd, SplashAdParser.parseSplash(splashAd), splashListener);
                    splashListener.onAdLoaded(container, BaiduSplashProvider.this.listener);
                }
            }

            @Override
            public void onAdPresent() {
                if (splashListener != null && BaiduSplashProvider.this.listener != null) {
                    splashListener.onAdPresented(container, BaiduSplashProvider.this.listener);
                }
            }

            @Override
            public void onLpClosed() {
                releaseAd();
            }

            @Override
            public void onAdDismissed() {
                releaseAd();
                if (splashListener != null) {
                    splashListener.onDismissed();
                }
            }

            @Override
            public void onAdFailed(String s) {
                releaseAd();
                if (splashListener == null) return;
                // A failure after loading is reported without a code or message; before loading,
                // the SDK message goes out with code 5.
                if (loaded) {
                    splashListener.onAdFailedAfterLoaded();
                } else {
                    splashListener.onAdFailed(5, s);
                }
            }

            @Override
            public void onAdCacheSuccess() {
            }

            @Override
            public void onAdCacheFailed() {
            }

            @Override
            public void onAdClick() {
                if (splashListener != null) {
                    splashListener.onAdClicked();
                }
            }
        };

        RequestParameters.Builder builder = new RequestParameters.Builder().addExtra("fetchAd", "false")
                .addExtra("use_dialog_frame", "true");
        // The field is assigned before load, so callbacks that read splashAd see this instance.
        splashAd = new SplashAd(activity, request.adUnitId, builder.build(), listener);
        splashAd.load();
    }

    @Override
    public void cancel() {

    }

    private void releaseAd() {
        // The null check means that repeated release calls from several callbacks destroy the ad
        // only once.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }

}
