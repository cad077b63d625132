package ads.splash.loader;

import android.view.ViewGroup;

import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdInstance;
import ads.sdk.mediation.core.splash.listener.AdViewHandler;
import ads.sdk.mediation.core.splash.material.AdMaterial;

/** SplashAdLoader's view handler, under its own names for the handler's events. */
public interface SplashCallback extends AdViewHandler {
    void onAdDismissed();

    void onPlacement(String placement);

    void onAdRendered(AdInstance ad);

    boolean show(ViewGroup container, AdCandidate selected);

    void onAdReady(AdInstance ad);

    void onAdSelected(AdCandidate candidate, ViewGroup container);

    @Override
    default void onRenderError(String placement) {
        onPlacement(placement);
    }

    @Override
    default boolean showAd(ViewGroup container, AdCandidate candidate) {
        return show(container, candidate);
    }

    @Override
    default void onAdSkip() {
        onAdDismissed();
    }

    @Override
    default void onAdEvent(AdMaterial material) {
        onAdReady(material);
    }

    @Override
    default void onAdEventDone(AdMaterial material) {
        onAdRendered(material);
    }

    @Override
    default void onAdReady(AdCandidate candidate, ViewGroup container) {
        onAdSelected(candidate, container);
    }
}
