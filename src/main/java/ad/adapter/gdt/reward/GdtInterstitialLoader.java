/*
 * Loads an SDK interstitial on the handler from HandlerPoster and reports the result through an
 * AdLoadCallback. At run time it takes the current activity from ActivityMonitor and fails with
 * code -1 if there is none or it is not alive. Otherwise it builds a UnifiedInterstitialAD whose
 * listener reports load success or failure and forwards exposure, click and close events to the
 * GdtInterstitialAd wrapper. An AdHolder links that listener to objects created after it: the SDK
 * ad is stored before loadAD runs, and the wrapper is stored when the ad arrives.
 */
package ad.adapter.gdt.reward;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;

import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.ActivityHelper;
import ad.sdk.util.HandlerPoster;
import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoader2;
import ad.mediation.waterfall.loader.AdInfo;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.waterfall.loader.AdError2;

public class GdtInterstitialLoader implements AdLoader2<AdInfo> {

    @Override
    public void loadAd(final Context context, final AdRequest2 adRequest, final AdLoadCallback<AdInfo> callback) {
        // postAtFrontOfQueue puts this ahead of messages already waiting on that handler, so
        // loading starts before them.
        ServiceLocator.get(HandlerPoster.class).getHandler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {

                // The activity is read inside the runnable, so it reflects the state when the task
                // runs, not when loadAd was called.
                Activity activity = ServiceLocator.get(ActivityMonitor.class).getCurrentActivity();
                if (activity == null || !ServiceLocator.get(ActivityHelper.class).isAlive(activity)) {
                    // With a null callback, this failure is dropped without any report.
                    if (callback != null) {
                        callback.onError(new AdError2(-1, "activity not alive"));
                    }
                    return;
                }
                // The listener below is created before the SDK ad it belongs to exists, so it
                // reaches the ad and wrapper only through this holder.
                final AdHolder holder = new AdHolder();
                UnifiedInterstitialAD interstitialAD = new UnifiedInterstitialAD(activity, adRequest.adUnitId, new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        // If the holder has no SDK ad yet, the load is reported as an error with
                        // the message "unknown".
                        if (AdHolder.getAd(holder) != null) {
                            ArrayList list = new ArrayList<>(1);
                            GdtInterstitialAd interstitialAd = createInterstitial(activity, AdHolder.getAd(holder), adRequest);
                            // The wrapper is stored before onAdLoaded, so exposure, click or close
                            // events raised after the callback find it.
                            AdHolder.setInterstitial(holder, interstitialAd);
                            list.add(interstitialAd);
                            callback.onAdLoaded(list);
                        } else {
                            callback.onError(new AdError2(-1, "unknown"));
                        }
                    }

                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // A null SDK error is reported as "unknown"; every failure uses code -1.
                        String msg = adError == null ? "unknown" : adError.getErrorMsg();
                        callback.onError(new AdError2(-1, msg));
                    }

                    @Override
                    public void onADOpened() {
                    }

                    @Override
                    public void onADExposure() {
                        // Events that come before onADReceive has stored a wrapper find null and
                        // are dropped.
                        if (AdHolder.getInterstitial(holder) != null) {
                            AdHolder.getInterstitial(holder).onExposure();
                        }
                    }

                    @Override
                    public void onADClicked() {
                        if (AdHolder.getInterstitial(holder) != null) {
                            AdHolder.getInterstitial(holder).onClick();
                        }
                    }

                    @Override
                    public void onADLeftApplication() {
                    }

                    @Override
                    public void onADClosed() {
                        if (AdHolder.getInterstitial(holder) != null) {
                            AdHolder.getInterstitial(holder).onClose();
                        }
                    }

                    @Override
                    public void onRenderSuccess() {
                    }

                    @Override
                    public void onRenderFail() {
                    }
                });
                // This must run before loadAD, or onADReceive would see no ad and report an error.
                AdHolder.setAd(holder, interstitialAD);
                interstitialAD.loadAD();
            }
        });
    }

    /**
     * Builds the wrapper over the SDK ad; the activity becomes what getActivity returns.
     */
    private GdtInterstitialAd createInterstitial(Activity activity, UnifiedInterstitialAD interstitialAD, AdRequest2 adRequest) {
        return new GdtInterstitialAd(activity, interstitialAD);
    }

    /**
     * Holds one SDK ad and its wrapper for one load. Its private constructor lets only the
     * enclosing loader create it, and each setter returns the value it stored.
     */
    public static class AdHolder {

        private UnifiedInterstitialAD ad;

        private GdtInterstitialAd interstitial;

        private AdHolder() {

        }

        public static GdtInterstitialAd setInterstitial(AdHolder holder, GdtInterstitialAd interstitial) {
            holder.interstitial = interstitial;
            return interstitial;
        }

        public static UnifiedInterstitialAD setAd(AdHolder holder, UnifiedInterstitialAD ad) {
            holder.ad = ad;
            return ad;
        }

        public static UnifiedInterstitialAD getAd(AdHolder holder) {
            return holder.ad;
        }

        public static GdtInterstitialAd getInterstitial(AdHolder holder) {
            return holder.interstitial;
        }
    }
}
