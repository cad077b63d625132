/*
 * Routes reward-video events to two host callbacks: an AdEventListener for show and click, set by
 * bindListener together with the RewardVideoAdAdapter whose state it reads, and a RewardCallback
 * for errors, completion and state changes, set by setAd. Each notify method drops its event while
 * the matching callback is null. notifyComplete and markReady read the bound adapter, so
 * bindListener must run before either of them.
 */
package ad.adapter.gdt.reward;

import ad.mediation.waterfall.loader.AdPlayError;
import ad.mediation.waterfall.loader.ViewMode;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.union.sdk.core.mediation.callback.RewardCallback;

public class AdEventDispatcher {

    private RewardCallback rewardCallback;
    private AdEventListener listener;
    /**
     * Starts at 2; markReady overwrites it with 1. It is only read to build the ViewMode.
     */
    private int status = 2;

    private RewardVideoAdAdapter state;

    public void notifyClick() {
        if (this.listener != null) {
            this.listener.onAdClick();
        }
    }

    public void bindListener(AdEventListener listener, RewardVideoAdAdapter state) {
        this.listener = listener;
        this.state = state;
    }

    public void setAd(RewardCallback listener) {
        this.rewardCallback = listener;
    }

    public void notifyLoss(int errorCode, String errorMessage) {
        if (this.rewardCallback != null) {
            AdPlayError error = new AdPlayError(errorCode, errorMessage);
            this.rewardCallback.onError(error);
        }
    }

    public void notifyExposure() {
        if (this.listener != null) {
            this.listener.onAdShow();
        }
    }

    /**
     * The adapter's completion flag changes from false to true only once, so onComplete fires at
     * most once per flag. The static current adapter is cleared even when no RewardCallback is
     * set.
     */
    public void notifyComplete() {
        if (this.rewardCallback != null
                && this.state.getCompleteFlagCopy().compareAndSet(false, true)) {
            this.rewardCallback.onComplete();
        }
        RewardVideoAdAdapter.currentAdapter = null;
    }

    public void markReady() {
        status = 1;
        // The adapter is marked before the callback is told, and this happens even when no
        // callback is registered.
        state.markSkipped();
        final ViewMode mode = new ViewMode(status);
        if (this.rewardCallback != null) {
            this.rewardCallback.onStateChanged(mode);
        }
    }
}
