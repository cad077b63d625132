package ads.sdk.mediation.core.splash.listener;

import android.view.ViewGroup;

import ad.mediation.waterfall.loader.AdCandidate;
import ads.sdk.mediation.core.splash.material.AdMaterial;

/**
 * The splash loader's side of its loading tasks: a task hands it the ad to show (onAdReady), asks
 * it to set an ad up (showAd) and passes the shown ad's events on.
 */
public interface AdViewHandler {
    void onAdClose();

    void onRenderError(String placement);

    boolean showAd(ViewGroup container, AdCandidate candidate);

    void cancelTimeout();

    void onAdSkip();

    void onAdEvent(AdMaterial material);

    void onAdClick();

    void onError();

    void onTimeout();

    void onAdReady(AdCandidate candidate, ViewGroup container);

    void onAdEventDone(AdMaterial material);

    default void start() {
    }

    default void prepare() {
    }

    /** The shown ad stopped or was hidden. */
    default void stop() {
        onAdClose();
    }

    default boolean canShow(ViewGroup container, AdCandidate candidate) {
        return showAd(container, candidate);
    }

    default void show(AdCandidate candidate, ViewGroup container) {
        onAdReady(candidate, container);
    }
}
