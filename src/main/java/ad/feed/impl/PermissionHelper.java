package ad.feed.impl;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.waterfall.loader.AdSource;
import ad.mediation.waterfall.loader.AdWrapperBase;
import ad.union.api.FullScreenAd;
import ad.union.api.UnionSdk;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import app.ads.mediation.bridge.AdLoader2;

/** Loads hezan reward videos; a shown one completes the caller's reward callback when it closes. */
public class PermissionHelper implements AdLoader2<AdSource> {
    @Override
    public void loadAd(Context context, AdRequest2 request, AdLoadCallback<AdSource> callback) {
        UnionSdk.getInstance(context).loadRewardVideoAd(request.adUnitId, new UnionSdk.LoadListener<FullScreenAd>() {
            @Override
            public void onLoaded(List<FullScreenAd> ads) {
                List<AdSource> list = new ArrayList<>();
                for (FullScreenAd ad : ads) list.add(new RewardVideo(ad));
                callback.onAdLoaded(list);
            }

            @Override
            public void onError(int code, String message) {
                callback.onAdFailed(new AdError2(code, message));
            }
        });
    }

    static class RewardVideo extends AdWrapperBase {
        private final FullScreenAd ad;

        RewardVideo(FullScreenAd ad) {
            super(AdInfoConverterImpl.toInfo(ad));
            this.ad = ad;
        }

        @Override
        public String getECPMLevel() {
            return ad.getECPMLevel();
        }

        @Override
        public void showAd(Activity activity) {
            ad.show(activity, new FullScreenAd.InteractionListener() {
                @Override
                public void onAdShow() {
                    AdEventListener listener = getEventListener();
                    if (listener != null) listener.onAdShow();
                }

                @Override
                public void onAdClicked() {
                    AdEventListener listener = getEventListener();
                    if (listener != null) listener.onAdClick();
                }

                @Override
                public void onAdClose() {
                    adShowing = false;
                    if (rewardCallback != null) rewardCallback.onComplete();
                    AdEventListener listener = getEventListener();
                    if (listener != null) listener.onAdClose();
                }

                @Override
                public void onError() {
                    adShowing = false;
                }
            });
        }
    }
}
