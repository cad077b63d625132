/*
 * Loads one Klevin splash ad and hands it to the mediation splash listener as a KlevinSplashItem.
 * loadAd resolves the position id configured for the ad unit and posts an error when none is set;
 * otherwise it asks the SDK for one ad. The load listener wraps a result with its parsed ad data
 * and the listener, or reports timeouts and failures as errors. Each listener call is skipped when
 * the listener is null.
 */
package ad.klevin.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.tencent.klevin.ads.ad.SplashAd;
import com.tencent.klevin.ads.ad.SplashAdRequest;

import ads.sdk.mediation.core.api.loader.AdNetworkLoader;
import ad.mediation.sdk.core.api.listener.SplashListener2;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.AdConfig;
import ad.sdk.util.HandlerPoster;

public class KlevinSplashLoader implements AdNetworkLoader {
    @Override
    public void loadAd(final Activity activity, AdRequest2 request, final ViewGroup container, final SplashListener2 listener) {
        // A missing entry reads as 0 and takes the error branch.
        long posId = ServiceLocator.get(AdConfig.class).getLong(request.adUnitId, 0L);

        // No position id configured: report the error on the handler thread
        if (posId <= 0) {
            // Posted at the front of the handler queue, so the error is delivered after loadAd
            // returns.
            ServiceLocator.get(HandlerPoster.class)
                    .getHandler()
                    .postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(90001, "广告位配置错误");
                            }
                        }
                    });
            return;
        }

        SplashAdRequest.Builder builder = new SplashAdRequest.Builder();
        builder.setPosId(posId).setAdCount(1);

        SplashAd.load(builder.build(), new SplashAd.SplashAdLoadListener() {
            public void EWEQwQWeW(SplashAd ad) {
                if (listener != null) {
                    // The item keeps the same listener, so later show events go to the listener
                    // that received the load.
                    KlevinSplashItem item = new KlevinSplashItem(ad, SplashAdParser.parseSplash(ad), listener);
                    listener.onAdLoaded(container, item);
                }
            }

            public void QWqWe() {
                // A timeout is reported with the fixed code 4.
                if (listener != null) listener.onError(4, "yky splash ad load is timeout");
            }

            public void WEWe(Object o) {
                // Casts and delegates to the typed handler; a value of another type throws
                // ClassCastException.
                EWEQwQWeW((SplashAd) o);
            }

            public void eEWwQQE(int code, String msg) {
                if (listener != null) listener.onError(code, msg);
            }
        });
    }

    @Override
    @MainThread
    public void cancel() {
    }
}
