package app.ads.union.sdk.bridge.listener;

import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdInstance;
import ads.sdk.mediation.core.splash.material.AdMaterial;

/**
 * Follows one splash request for the app. The two splash loaders name some events differently:
 * onRenderError is onPlacement, onAdSkip is onAdDismissed, onAdEvent is onAdReady.
 */
public interface SplashListener {
    /** The placement whose plans are loading. */
    default void onPlacement(String placement) {
    }

    default void onRenderError(String placement) {
        onPlacement(placement);
    }

    /** The chosen ad is set up and about to show. */
    default void onAdReady(AdInstance ad) {
        onLoaded(ad);
    }

    default void onLoaded(AdInstance ad) {
    }

    default void onAdEvent(AdMaterial ad) {
        onAdReady(ad);
    }

    /** An ad that was already ready has been shown. */
    default void onAdShown(AdCandidate ad) {
        onShow(ad);
    }

    default void onShow(AdInstance ad) {
    }

    default void onAdClick() {
    }

    /** The shown ad closed. */
    default void onAdClose() {
        onDismiss();
    }

    default void onAdDismissed() {
        onDismiss();
    }

    default void onDismiss() {
    }

    default void onAdSkip() {
        onSkip();
    }

    default void onSkip() {
        onAdDismissed();
    }

    /** The splash request failed before any ad was chosen. */
    default void onFailed(String errorMsg) {
    }

    default void onError() {
    }

    default void onTimeout() {
    }
}
