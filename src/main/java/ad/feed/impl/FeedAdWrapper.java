package ad.feed.impl;

import android.app.Activity;

import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.mediation.sdk.core.waterfall.listener.AdInteractionListener;
import ad.mediation.waterfall.loader.BaseAd;
import ad.union.api.AdDetail;
import ad.union.api.FullScreenAd;
import ad.union.api.internal.FullScreenAdImpl;

/**
 * 第三方广告 Ad 包装类
 * 作用：把第三方的广告, 包装给聚合 SDK 来统一使用
 */
public class FeedAdWrapper extends BaseAd {
    /**
     * The same ad the constructor snapshot was built from; calls that must reflect live state go
     * to it.
     */
    private FullScreenAd wrappedAd;

    public FeedAdWrapper(FullScreenAd ad) {
        super(AdInfoConverterImpl.toInfo(ad));
        this.wrappedAd = ad;
    }

    /**
     * Fixed material type, whatever the wrapped ad contains.
     */
    @Override
    public int getMaterialType() {
        return 3;
    }

    @Override
    public boolean isBiddingEnabled() {
        return false;
    }

    @Override
    public void setBidFloor(int floor) {
        wrappedAd.setBidFloor(floor);
    }

    @Override
    public void destroy() {
        wrappedAd.destroy();
    }

    /**
     * Read live from the wrapped ad rather than from the AdInfo snapshot, so it follows any change
     * made after construction.
     */
    @Override
    public String getECPMLevel() {
        return wrappedAd.getECPMLevel();
    }

    @Override
    public void show(Activity activity, AdInteractionListener listener) {
        // Runs before the wrapped ad is shown, so it precedes any callback the ad fires.
        prepareShow();
        wrappedAd.show(activity, new FullScreenAd.InteractionListener() {
            @Override
            public void onAdClicked() {
                // Ad detail is refreshed before either listener hears of the click, so both see
                // the updated detail. This happens only for FullScreenAdImpl with a non-null
                // detail.
                if (FeedAdWrapper.this.wrappedAd instanceof FullScreenAdImpl) {
                    AdDetail info = ((FullScreenAdImpl) FeedAdWrapper.this.wrappedAd).getAdDetail();
                    if (info != null) {
                        updateAdDetail(info);
                    }
                }
                AdEventListener eventListener = getEventListener();
                if (eventListener != null) {
                    eventListener.onAdClick();
                }
                if (listener != null) listener.onAdClick();
            }

            @Override
            public void onAdShow() {
                AdEventListener eventListener = getEventListener();
                if (eventListener != null) {
                    eventListener.onAdShow();
                }
                if (listener != null) listener.onAdShow();
            }

            // Close goes only to the caller's listener, not to the event listener.
            @Override
            public void onAdClose() {
                if (listener != null) listener.onAdClose();
            }

            @Override
            public void onError() {
            }
        });
    }
}
