/*
 * Loads a Baidu full-screen video ad on the shared handler. It first checks that the top activity
 * is alive, then creates the Baidu ad with a listener and starts loading. Success is reported only
 * after the video has downloaded: the Baidu ad is then wrapped in a BaiduFullScreenAd and handed
 * to the callback as a one-item list. An AdHolder shared by the listener and the loading code
 * links the raw ad to its wrapper, so later show, click and close events reach the wrapper.
 */
package adapter.baidu.express;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;

import java.util.ArrayList;

import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoader2;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdInfo;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.sdk.util.ActivityHelper;
import ad.sdk.util.HandlerPoster;

public class BaiduFullScreenLoader implements AdLoader2<AdInfo> {

    @Override
    public void loadAd(Context context, AdRequest2 request, AdLoadCallback<AdInfo> callback) {
        final Handler handler = ServiceLocator.get(HandlerPoster.class).getHandler();
        // The work is posted at the front of the handler's queue, so it runs before other pending
        // messages there.
        handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                final Activity activity = ServiceLocator.get(ActivityMonitor.class).getTopActivity();
                // Only the top activity is checked for liveness. The context argument is what gets
                // passed to the Baidu constructor.
                if (activity == null || !(ServiceLocator.get(ActivityHelper.class).isAlive(activity))) {
                    if(callback != null){
                        // With no live activity the load fails at once with code -1.
                        AdError2 error = new AdError2(-1, "activity not alive");
                        callback.onError(error);
                    }
                    return;
                }
                // A new holder is made for each load, so each request's callbacks reach only their
                // own wrapper.
                final AdHolder holder = new AdHolder();
                FullScreenVideoAd.FullScreenVideoAdListener videoAdListener = new FullScreenVideoAd.FullScreenVideoAdListener() {

                    @Override
                    public void onAdClick() {
                        // The wrapper stays null until the video download succeeds, so a click
                        // arriving before then is dropped.
                        if (AdHolder.getFullScreenAd(holder) != null) {
                            AdHolder.getFullScreenAd(holder).notifyAdClick();
                        }
                    }

                    @Override
                    public void onAdClose(float arg0) {
                        if (AdHolder.getFullScreenAd(holder) != null) {
                            AdHolder.getFullScreenAd(holder).notifyAdClose();
                        }
                    }

                    @Override
                    public void onAdFailed(String arg0) {
                        // A Baidu failure string becomes an error with code -1.
                        AdError2 error = new AdError2(-1, arg0);
                        callback.onError(error);
                    }

                    // Nothing is reported here; success waits for onVideoDownloadSuccess.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdShow() {
                        if (AdHolder.getFullScreenAd(holder) != null) {
                            AdHolder.getFullScreenAd(holder).notifyAdShow();
                        }
                    }

                    @Override
                    public void onAdSkip(float arg0) {
                    }

                    @Override
                    public void onVideoDownloadFailed() {

                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                        ArrayList adSet = new ArrayList<>();
                        // This works only because setBaiduAd ran before load(), so the holder
                        // already holds the Baidu ad when this callback fires.
                        BaiduFullScreenAd fullScreenAd = buildAd(request, AdHolder.getBaiduAd(holder));
                        // The wrapper is stored before onSuccess, so show, click and close events
                        // after delivery find it.
                        AdHolder.setFullScreenAd(holder, fullScreenAd);
                        adSet.add(fullScreenAd);
                        callback.onSuccess(adSet);
                    }

                    @Override
                    public void playCompletion() {
                    }

                };
                FullScreenVideoAd fullScreenVideoAd = new FullScreenVideoAd(context, request.adUnitId, videoAdListener);
                // This must come before load(), so the download callback can read the Baidu ad
                // back from the holder.
                AdHolder.setBaiduAd(holder, fullScreenVideoAd);
                fullScreenVideoAd.load();

            }
        });
    }

    private BaiduFullScreenAd buildAd(AdRequest2 request, FullScreenVideoAd fullScreenVideoAd) {
        return new BaiduFullScreenAd(fullScreenVideoAd);
    }


    /**
     * Keeps the Baidu ad and its wrapper together across the listener callbacks.
     */
    public static class AdHolder {

        /**
         * Stays null until the video download succeeds.
         */
        private BaiduFullScreenAd fullScreenAd;
        /**
         * Set right after the Baidu ad is constructed and before loading starts.
         */
        private FullScreenVideoAd baiduAd;

        /**
         * The constructor is private, so only the enclosing loader creates holders.
         */
        private AdHolder() {
        }

        /**
         * Each setter stores the ad on the given holder and returns that same ad.
         */
        public static FullScreenVideoAd setBaiduAd(AdHolder naAd, FullScreenVideoAd ad) {
            naAd.baiduAd = ad;
            return ad;

        }

        public static FullScreenVideoAd getBaiduAd(AdHolder naAd) {
            return naAd.baiduAd;
        }

        public static BaiduFullScreenAd setFullScreenAd(AdHolder naAd, BaiduFullScreenAd ad) {
            naAd.fullScreenAd = ad;
            return ad;

        }

        public static BaiduFullScreenAd getFullScreenAd(AdHolder naAd) {
            return naAd.fullScreenAd;
        }

    }

}
