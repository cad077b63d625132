/*
 * Loads one Klevin interstitial for a mediation request and reports it to the callback as a
 * one-item list of KlevinInterstitialItem. loadAd looks up the numeric position id configured for
 * the request's ad unit. When none is set it posts an error instead of loading; otherwise it asks
 * the SDK for one ad. The SDK's load listener routes success through toItems and failure to
 * callback.onError.
 */
package ad.klevin.adapter;

import android.content.Context;

import com.tencent.klevin.ads.ad.InterstitialAd;
import com.tencent.klevin.ads.ad.InterstitialAdRequest;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoader2;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdInfo;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.AdConfig;
import ad.sdk.util.HandlerPoster;

public class KlevinInterstitialLoader implements AdLoader2<AdInfo> {

    /**
     * Static bridge that lets the anonymous load listener reach the private buildItems.
     */
    public static List toItems(KlevinInterstitialLoader loader, AdRequest2 request, InterstitialAd ad) {
        return loader.buildItems(request, ad);
    }

    private List<AdInfo> buildItems(AdRequest2 request, InterstitialAd ad) {
        // A null ad yields a null list, which is still passed to onLoaded.
        if (ad == null) {
            return null;
        }
        ArrayList<AdInfo> ads = new ArrayList<>(1);
        ads.add(new KlevinInterstitialItem(ad));
        return ads;
    }

    @Override
    public void loadAd(Context context, final AdRequest2 request, final AdLoadCallback<AdInfo> callback) {
        // The id comes from AdConfig keyed by the ad unit id and defaults to 0, so an unconfigured
        // unit falls into the error branch below.
        long posId = ServiceLocator.get(AdConfig.class).getLong(request.adUnitId, 0L);

        // No position id configured: report the error on the handler thread
        if (posId <= 0) {
            // Posted at the front of the queue, so the error arrives after loadAd returns but
            // ahead of other queued work.
            ServiceLocator.get(HandlerPoster.class)
                    .getHandler()
                    .postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            AdError2 error = new AdError2(90001, "广告位配置错误");
                            callback.onError(error);
                        }
                    });
            return;
        }

        InterstitialAdRequest.Builder builder = new InterstitialAdRequest.Builder();
        // Only one ad is requested, matching the single-item list built on success.
        builder.setPosId(posId).setAdCount(1);

        InterstitialAd.load(builder.build(), new InterstitialAd.InterstitialAdLoadListener() {
            // Casts the untyped result and hands it to the typed handler below; a value that is
            // not an InterstitialAd throws ClassCastException.
            public void WEWe(Object o) {
                EWEQwQWeW((InterstitialAd) o);
            }

            public void eEWwQQE(int code, String message) {
                // The SDK's code and message are passed on unchanged.
                AdError2 error = new AdError2(code, message);
                callback.onError(error);
            }

            public void EWEQwQWeW(InterstitialAd ad) {
                List ads = toItems(KlevinInterstitialLoader.this, request, ad);
                callback.onLoaded(ads);
            }

        });
    }
}
