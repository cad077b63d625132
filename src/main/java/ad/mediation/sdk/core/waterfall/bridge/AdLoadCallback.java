package ad.mediation.sdk.core.waterfall.bridge;

import java.util.List;

import ad.mediation.waterfall.loader.AdError2;

/**
 * An ad network loader's answer: the ads it got, or why it got none. Loaders call it under several
 * names; all reach onSuccess or onError.
 */
public interface AdLoadCallback<T> {
    void onSuccess(List<T> ads);

    void onError(AdError2 error);

    default void onAdLoaded(List<T> ads) {
        onSuccess(ads);
    }

    default void onLoaded(List<T> ads) {
        onSuccess(ads);
    }

    default void onAdFailed(AdError2 error) {
        onError(error);
    }

    default void onLoadFailed(AdError2 error) {
        onError(error);
    }

    default void onFailed(AdError2 error) {
        onError(error);
    }
}
