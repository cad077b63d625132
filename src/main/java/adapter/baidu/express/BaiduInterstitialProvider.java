/*
 * Wraps a loaded Baidu express interstitial so the waterfall can handle it as a generic ad. The
 * base is built from info extracted from the SDK ad, and bidding results and the eCPM level pass
 * straight through to that SDK object. show stores the caller's interaction listener before
 * displaying. The notify methods then send each show, click and close event to both the base class
 * event listener and that stored listener, skipping whichever is null.
 */
package adapter.baidu.express;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.mediation.sdk.core.waterfall.listener.AdInteractionListener;
import ad.mediation.waterfall.loader.BaseAd;
import ad.sdk.util.AdQueue;

public class BaiduInterstitialProvider extends BaseAd {

    private ExpressInterstitialAd interstitialAd;

    public BaiduInterstitialProvider(ExpressInterstitialAd interstitialAd) {
        super(InterstitialInfoExtractor.extractInterstitialInfo(interstitialAd));
        this.interstitialAd = interstitialAd;
    }

    @Override
    public int getMaterialType() {
        return 3;
    }

    @Override
    public boolean isDownloadConfirmRequired() {
        return false;
    }

    @Override
    public String notifyBiddingFail(int winnerECPM) {
        String reason = AdQueue.errorMessage(winnerECPM);
        interstitialAd.biddingFail(reason);
        return reason;
    }

    @Override
    public String getECPMLevel() {
        return interstitialAd.getECPMLevel();
    }

    @Override
    public void notifyBiddingSuccess(int winnerECPM, int lowerECPM) {
        // Reports the winning price minus one as a decimal string, so a winner of 500 gives "499";
        // lowerECPM is ignored.
        interstitialAd.biddingSuccess("" + (winnerECPM - 1));
    }

    private AdInteractionListener listener;

    @Override
    public void show(Activity activity, AdInteractionListener listener) {
        // Base listeners are reset on every show, and the new interaction listener then replaces
        // any earlier one.
        resetListeners();
        this.listener = listener;
        interstitialAd.show(activity);
    }

    public void notifyShow() {
        AdEventListener eventListener = getEventListener();
        if (eventListener != null) {
            eventListener.onAdShow();
        }
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public void notifyClick() {
        AdEventListener eventListener = getEventListener();
        if (eventListener != null) {
            eventListener.onAdClick();
        }
        if (listener != null) {
            listener.onAdClick();
        }
    }

    public void notifyClose() {
        AdEventListener eventListener = getEventListener();
        if (eventListener != null) {
            eventListener.onAdClose();
        }
        if (listener != null) {
            listener.onAdClose();
        }
    }

}
