package ad.video.adapter;

import android.app.Activity;

import com.kwad.sdk.api.KsFullScreenVideoAd;

import ad.mediation.sdk.core.waterfall.listener.AdInteractionListener;
import ad.mediation.waterfall.loader.BaseAd;
import ads.union.sdk.core.mediation.callback.AdEventListener;

/** A loaded Kuaishou full-screen video: shown on the activity, its show, click and close reported. */
public class FullScreenVideoAdWrapper extends BaseAd {
    private final KsFullScreenVideoAd ad;

    public FullScreenVideoAdWrapper(KsFullScreenVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public String getECPMLevel() {
        return ad.getECPM() + "";
    }

    @Override
    public int getMaterialType() {
        return 5;
    }

    @Override
    public boolean isValid() {
        return ad.isAdEnable();
    }

    @Override
    public void notifyBiddingSuccess(int price, int secondPrice) {
        ad.setBidEcpm(price);
    }

    @Override
    public void showFullScreenAd(Activity activity, AdInteractionListener listener) {
        beforeShow();
        ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdEventListener events = getEventListener();
                if (events != null) events.onAdClick();
                if (listener != null) listener.onAdClick();
            }

            @Override
            public void onPageDismiss() {
                AdEventListener events = getEventListener();
                if (events != null) events.onAdClose();
                if (listener != null) listener.onAdClose();
            }

            @Override
            public void onVideoPlayError(int what, int extra) {
            }

            @Override
            public void onVideoPlayEnd() {
                if (listener != null) listener.onComplete();
            }

            @Override
            public void onVideoPlayStart() {
                AdEventListener events = getEventListener();
                if (events != null) events.onAdShow();
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        ad.showFullScreenVideoAd(activity, null);
    }
}
