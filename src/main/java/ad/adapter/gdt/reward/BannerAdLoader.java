/*
 * Loads one Tencent banner per request on the handler from HandlerPoster and reports the result
 * through the AdLoadCallback. The banner view is created against the current top activity. Its
 * listener and the loader share a BannerHolder, which is filled with the view right after
 * construction and with the BannerAd once the SDK reports a received ad. Later exposure, click and
 * close events from the SDK are forwarded to that BannerAd, so they are dropped until onADReceive
 * has run.
 */
package ad.adapter.gdt.reward;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;

import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.ActivityHelper;
import ad.sdk.util.HandlerPoster;
import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoader2;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdRequest2;

public class BannerAdLoader implements AdLoader2<BannerAd> {

    @Override
    public void loadAd(Context context, final AdRequest2 request, final AdLoadCallback<BannerAd> callback) {
        // Posted at the front of the handler's queue so the view is built on that handler's thread
        // ahead of pending work; every callback call happens inside run, never directly within
        // loadAd.
        ServiceLocator.get(HandlerPoster.class).getHandler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                Activity activity = ServiceLocator.get(ActivityMonitor.class).getTopActivity();
                // UnifiedBannerView is constructed with the top activity, so loading needs one
                // that is present and alive.
                boolean canload = activity != null && ServiceLocator.get(ActivityHelper.class).isActivityAlive(activity);
                if (canload) {
                    // The holder exists because the listener must be created before the view it
                    // listens to; the view is stored in it only after construction.
                    final BannerHolder holder = new BannerHolder();
                    UnifiedBannerView view = new UnifiedBannerView(activity, request.adUnitId,
                            new UnifiedBannerADListener() {
                                @Override
                                public void onNoAD(AdError error) {
                                    // A null SDK error becomes the message "unknown"; every
                                    // failure reported by this loader uses code -1.
                                    String errorMsg = error == null ? "unknown" : error.getErrorMsg();
                                    AdError2 e = new AdError2(-1, errorMsg);
                                    callback.onError(e);
                                }

                                @Override
                                public void onADReceive() {
                                    // Guards against the holder having no view yet; in that case
                                    // the load is reported as an error instead of building an ad.
                                    if (BannerHolder.getView(holder) != null) {
                                        ArrayList list = new ArrayList(1);
                                        // The list handed to onLoaded holds exactly this one ad.
                                        BannerAd ad = BannerAdLoader.this.createBannerAd(BannerHolder.getView(holder), request);
                                        BannerHolder.setAd(holder, ad);
                                        list.add(ad);
                                        callback.onLoaded(list);
                                    } else {
                                        AdError2 e = new AdError2(-1, "unknown");
                                        callback.onError(e);
                                    }
                                }

                                @Override
                                public void onADExposure() {
                                    // Events that arrive before onADReceive stored the ad are
                                    // ignored.
                                    if (BannerHolder.getAd(holder) != null) {
                                        BannerHolder.getAd(holder).notifyExposure();
                                    }
                                }

                                @Override
                                public void onADClosed() {
                                    if (BannerHolder.getAd(holder) != null) {
                                        BannerHolder.getAd(holder).notifyClose();
                                    }
                                }

                                @Override
                                public void onADClicked() {
                                    if (BannerHolder.getAd(holder) != null) {
                                        BannerHolder.getAd(holder).notifyClick();
                                    }
                                }

                                @Override
                                public void onADLeftApplication() {
                                }
                            });

                    // Must come before loadAD so that onADReceive finds the view in the holder.
                    BannerHolder.setView(holder, view);

                    view.setRefresh(0);
                    view.loadAD();
                } else {
                    // With no live activity no view is created and the request fails at once with
                    // "activity not alive".
                    if (callback != null) {
                        AdError2 error = new AdError2(-1, "activity not alive");
                        callback.onError(error);
                    }
                }
            }
        });
    }

    private BannerAd createBannerAd(UnifiedBannerView view, AdRequest2 request) {
        // The BannerAd constructor reads the view's ad data by reflection through
        // BannerDataReader.
        BannerAd ad = new BannerAd(view);
        return ad;
    }

    /**
     * Mutable pair shared by one load's listener and its run block; the private constructor limits
     * creation to BannerAdLoader, and each setter returns the value it stored.
     */
    public static class BannerHolder {
        private UnifiedBannerView view;
        private BannerAd ad;

        private BannerHolder() {
        }

        public static BannerAd setAd(BannerHolder holder, BannerAd ad) {
            holder.ad = ad;
            return ad;
        }

        public static UnifiedBannerView setView(BannerHolder holder, UnifiedBannerView view) {
            holder.view = view;
            return view;
        }

        public static BannerAd getAd(BannerHolder holder) {
            return holder.ad;
        }

        public static UnifiedBannerView getView(BannerHolder holder) {
            return holder.view;
        }
    }

}
