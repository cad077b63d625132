package ads.sdk.mediation.core.splash.listener;

import ad.mediation.waterfall.loader.AdCandidate;

/** A splash listener that also wants the shown ad itself. */
public interface AdLoadError {
    void onSuccess(AdCandidate candidate);
}
