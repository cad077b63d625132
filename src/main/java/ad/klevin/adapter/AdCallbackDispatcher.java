/*
 * Fans ad lifecycle events out to whichever targets are currently registered. Click and show go to
 * the AdEventListener, while error, completion and video-ready go to the RewardCallback.
 * Video-ready also calls onRewardEarned on the registered KlevinRewardItem. Each dispatch does
 * nothing when its target is null, so events fired before the matching setter runs are dropped
 * rather than queued. Each setter simply replaces the previous target.
 */
package ad.klevin.adapter;

import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.union.sdk.core.mediation.callback.RewardCallback;
import ad.mediation.waterfall.loader.AdPlayError;
import ad.mediation.waterfall.loader.ViewMode;

public class AdCallbackDispatcher {

    private RewardCallback rewardCallback;
    private KlevinRewardItem rewardItem;
    private AdEventListener listener;

    public void dispatchAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void setLoadListener(RewardCallback loadCallback) {
        this.rewardCallback = loadCallback;
    }

    public void dispatchError(int code, String message) {
        if (rewardCallback != null) {
            AdPlayError error = new AdPlayError(code, message);
            rewardCallback.onError(error);
        }
    }

    public void dispatchComplete() {
        if (rewardCallback != null) {
            rewardCallback.onComplete();
        }
    }

    public void setVideoListener(KlevinRewardItem rewardItem) {
        this.rewardItem = rewardItem;
    }

    public void dispatchAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public void dispatchVideoReady() {
        if (rewardCallback != null) {
            // Video readiness is always reported with a ViewMode built from the fixed value 1.
            ViewMode viewMode = new ViewMode(1);
            rewardCallback.onVideoReady(viewMode);
        }
        // The reward is tied to video readiness here, not to completion, and it is granted even
        // when no RewardCallback is set.
        if (rewardItem != null) {
            rewardItem.onRewardEarned();
        }
    }
}
