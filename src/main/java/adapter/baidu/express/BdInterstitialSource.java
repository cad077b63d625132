/*
 * Loads a Baidu express interstitial ad for the mediation waterfall and reports it to the load
 * callback as a single AdInfo. Loading is posted to the front of the shared handler's queue and
 * needs a live current activity. The SDK listener is registered before the wrapper exists, so a
 * holder passes its exposure, click and close events to the wrapper made when the SDK reports the
 * ad loaded, as notifyShow, notifyClick and notifyClose.
 */
package adapter.baidu.express;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoader2;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdInfo;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import ad.sdk.util.ActivityHelper;
import ad.sdk.util.HandlerPoster;

public class BdInterstitialSource implements AdLoader2<AdInfo> {
    @Override
    public void load(Context context, final AdRequest2 request, final AdLoadCallback<AdInfo> callback) {
        // The work runs later on the handler's thread, not the caller's, so load returns before
        // any callback fires; postAtFrontOfQueue puts it ahead of messages already queued.
        ServiceLocator.get(HandlerPoster.class).handler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                Activity activity = ServiceLocator.get(ActivityMonitor.class).getCurrentActivity();
                // The SDK ad is built from an activity, so with no current activity, or one no
                // longer alive, the request fails at once with code -1 and nothing is loaded.
                if (activity == null || !ServiceLocator.get(ActivityHelper.class).isAlive(activity)) {
                    if (callback != null) {
                        callback.onError(new AdError2(-1, "activity not alive"));
                    }
                    return;
                }

                final ExpressInterstitialAd ad = new ExpressInterstitialAd(activity, request.adUnitId);

                // The listener is created before the wrapper, so it reads the wrapper through this
                // holder; events that arrive before onADLoaded find it null and are dropped.
                final InterstitialAdHolder holder = new InterstitialAdHolder();
                ad.setLoadListener(new ExpressInterstitialListener() {
                    @Override
                    public void onADExposed() {
                        if (holder.getAd() != null) {
                            holder.getAd().notifyShow();
                        }
                    }

                    @Override
                    public void onADExposureFailed() {
                    }

                    @Override
                    public void onAdClick() {
                        if (holder.getAd() != null) {
                            holder.getAd().notifyClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (holder.getAd() != null) {
                            holder.getAd().notifyClose();
                        }
                    }

                    @Override
                    public void onAdFailed(int errorCode, String message) {
                        Log.d("Shelter", "BDInterstitialSource onAdFailed() code = " + errorCode + ", message = " + message);
                    }

                    @Override
                    public void onNoAd(int errorCode, String message) {
                        // The SDK's code and message are passed unchanged to the waterfall.
                        AdError2 error = new AdError2(errorCode, message);
                        callback.onError(error);
                    }

                    @Override
                    public void onADLoaded() {
                        List<AdInfo> ads = new ArrayList<>();
                        BaiduInterstitialProvider plAd = createAd(BdInterstitialSource.this, request, ad);
                        // The holder is filled before onSuccess, so show, click and close events
                        // fired after the waterfall takes the ad reach this wrapper.
                        holder.setAd(plAd);
                        ads.add(plAd);
                        callback.onSuccess(ads);
                    }

                    @Override
                    public void onAdCacheFailed() {
                    }

                    @Override
                    public void onAdCacheSuccess() {
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                    }

                    @Override
                    public void onLpClosed() {
                    }
                });

                // Starts the SDK request; the outcome arrives through the listener set above.
                ad.load();
            }
        });

    }

    /**
     * Each successful load gets a new BaiduInterstitialProvider around the SDK ad, built through
     * wrapAd on the given source.
     */
    private BaiduInterstitialProvider createAd(BdInterstitialSource source, AdRequest2 request, ExpressInterstitialAd ad) {
        return source.wrapAd(request, ad);
    }

    private BaiduInterstitialProvider wrapAd(AdRequest2 request, ExpressInterstitialAd ad) {
        return new BaiduInterstitialProvider(ad);
    }

    /**
     * Mutable slot shared by one load's listener callbacks. Its private constructor means only the
     * enclosing class creates it, and setAd returns the value it stores.
     */
    public static class InterstitialAdHolder {
        private BaiduInterstitialProvider ad;

        private InterstitialAdHolder() {
        }

        public BaiduInterstitialProvider getAd() {
            return ad;
        }

        public BaiduInterstitialProvider setAd(BaiduInterstitialProvider ad) {
            this.ad = ad;
            return ad;
        }
    }
}
