package ad.mediation.sdk.core.waterfall.listener;

import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdInstance;
import app.ads.union.sdk.bridge.listener.SplashListener;

/**
 * A splash listener that is told the chosen candidate itself (setListener), as the multi-format
 * request needs to price it against the other formats.
 */
public interface SplashAdListener extends SplashListener {
    void onAdShow(AdInstance instance);

    void onAdLoaded(AdInstance instance);

    void onAdComplete();

    void onAdFailed(String errorMessage);

    void setListener(AdCandidate candidate);

    @Override
    default void onAdReady(AdInstance ad) {
        if (ad instanceof AdCandidate) {
            setListener((AdCandidate) ad);
        }
        onAdLoaded(ad);
    }

    @Override
    default void onAdShown(AdCandidate ad) {
        setListener(ad);
        onAdShow(ad);
    }

    @Override
    default void onAdDismissed() {
        onAdClose();
    }
}
