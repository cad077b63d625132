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
    }

    default void onAdEvent(AdMaterial ad) {
        onAdReady(ad);
    }

    /** An ad that was already ready has been shown. */
    default void onAdShown(AdCandidate ad) {
    }

    default void onAdClick() {
    }

    default void onAdClose() {
    }

    default void onAdDismissed() {
    }

    default void onAdSkip() {
        onAdDismissed();
    }

    default void onError() {
    }

    default void onTimeout() {
    }
}
