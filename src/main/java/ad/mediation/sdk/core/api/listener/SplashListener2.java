package ad.mediation.sdk.core.api.listener;

import android.view.ViewGroup;

import ad.mediation.waterfall.loader.AdCandidate;

/** A splash network loader's answer for one load, then the shown ad's events. */
public interface SplashListener2 {
    void onAdLoaded(ViewGroup adView, AdCandidate candidate);

    void onAdFailed(int errorCode, String reason);

    boolean canShow(ViewGroup adView, AdCandidate candidate);

    void onAdStart();

    void onAdPause();

    void onAdTick(long millisUntilFinished);

    void onAdStop();

    void onAdClicked();

    void onAdHide();

    default void onSuccess(ViewGroup adView, AdCandidate candidate) {
        onAdLoaded(adView, candidate);
    }

    default void onAdShow(ViewGroup adView, AdCandidate candidate) {
        onAdStart();
    }

    default void onAdSkip() {
        onAdHide();
    }

    /** The countdown ran out. */
    default void onTimeOver() {
        onTickFinished();
    }

    default void onError(int errorCode, String reason) {
        onAdFailed(errorCode, reason);
    }

    default void onFailed(int errorCode, String reason) {
        onAdFailed(errorCode, reason);
    }

    default void onAdPresent() {
        onAdStart();
    }

    default void onAdPresented() {
        onAdStart();
    }

    default void onAdShown() {
        onAdStart();
    }

    default void onAdPresented(ViewGroup adView, AdCandidate candidate) {
        onAdStart();
    }

    default void onAdShown(ViewGroup adView, AdCandidate candidate) {
        onAdStart();
    }

    default void onAdPresent(ViewGroup adView, AdCandidate candidate) {
        onAdStart();
    }

    /** The countdown reached zero. */
    default void onTickFinished() {
        onAdStop();
    }

    default void onCancelledFailure() {
        onAdFailedAfterLoaded();
    }

    default void onAdDismissed() {
        onAdHide();
    }

    default void onDismissed() {
        onAdHide();
    }

    default void onAdSkipped() {
        onAdHide();
    }

    /** The loaded ad failed while showing. */
    default void onAdFailedAfterLoaded() {
        onAdStop();
    }
}
