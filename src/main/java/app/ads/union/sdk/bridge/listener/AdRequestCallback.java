package app.ads.union.sdk.bridge.listener;

import ad.mediation.waterfall.loader.AdError2;
import app.ads.mediation.bridge.WebPermissionsHelper;

/** A multi-format request's callback under the app's names for the two outcomes. */
public interface AdRequestCallback<A, B, C, D, E> extends WebPermissionsHelper<A, B, C, D, E> {
    boolean onRequestSuccess(A feed, B rewardVideo, C interstitial, D fullScreen, E splash);

    void onRequestError(AdError2 error);

    @Override
    default boolean onSuccess(A feed, B rewardVideo, C interstitial, D fullScreen, E splash) {
        return onRequestSuccess(feed, rewardVideo, interstitial, fullScreen, splash);
    }

    @Override
    default void onError(AdError2 error) {
        onRequestError(error);
    }
}
