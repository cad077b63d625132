package ad.mediation.waterfall.loader;

import android.app.Activity;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;
import ad.mediation.sdk.core.waterfall.listener.AdInteractionListener;

/**
 * Base of the networks' interstitial and full-screen video ads. The networks name the show call
 * show, showAd, showInterstitial or showFullScreenAd, and the price outcome in their own words; a
 * bid won or lost reaches them through Material's reportSuccess/reportFail.
 */
public abstract class BaseAd extends OverlayAdMaterial implements AdInfo {
    public BaseAd() {
        super(null);
    }

    public BaseAd(AdContext adContext) {
        super(adContext);
    }

    public boolean isServerSide() {
        return false;
    }

    public boolean supportsVideo() {
        return false;
    }

    public boolean isCached() {
        return true;
    }

    public void show(Activity activity, AdInteractionListener listener) {
        showAd(activity, listener);
    }

    public void showAd(Activity activity, AdInteractionListener listener) {
        showInterstitial(activity, listener);
    }

    public void showInterstitial(Activity activity, AdInteractionListener listener) {
        showFullScreenAd(activity, listener);
    }

    public void showFullScreenAd(Activity activity, AdInteractionListener listener) {
    }

    @Override
    public void setTouchPosition(int price, int secondPrice) {
        onBidWin(price, secondPrice);
    }

    public void onBidWin(int price, int secondPrice) {
        sendBidWin(price, secondPrice);
    }

    public void sendBidWin(int price, int secondPrice) {
        reportBiddingSuccess(price, secondPrice);
    }

    public void reportBiddingSuccess(int price, int secondPrice) {
        notifyBiddingSuccess(price, secondPrice);
    }

    public void notifyBiddingSuccess(int price, int secondPrice) {
    }

    @Override
    public String describeCode(int reason) {
        return onBidLoss(reason);
    }

    public String onBidLoss(int reason) {
        return notifyLoss(reason);
    }

    public String notifyLoss(int reason) {
        return biddingFailed(reason);
    }

    public String biddingFailed(int reason) {
        return notifyBiddingFail(reason);
    }

    public String notifyBiddingFail(int reason) {
        return String.valueOf(reason);
    }

    public boolean isExpressAd() {
        return false;
    }

    public boolean isDownloadConfirmRequired() {
        return false;
    }

    /** Before a show: the download state of an earlier show is dropped. */
    public void resetListeners() {
        setStatusEvent(null);
    }

    public void releaseAd() {
        resetListeners();
    }

    public void setBidFloor(int floor) {
    }

    public void destroy() {
    }

    /** The network's fuller detail of the ad, once it has it (after a click). */
    public void updateAdDetail(AdContext detail) {
        adContext = detail;
    }
}
