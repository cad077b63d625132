package ad.mediation.sdk.core.waterfall.listener;

import ad.mediation.waterfall.loader.AdError2;

/**
 * Result of a multi-format request: the best-priced ad in the slot of its format (feed, reward
 * video, interstitial, full-screen video, splash), the others null.
 */
public interface MultiLoadCallback<A, B, C, D, E> {
    boolean onSuccess(A feed, B rewardVideo, C interstitial, D fullScreen, E splash);

    void onError(AdError2 error);
}
