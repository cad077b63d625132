package app.ads.mediation.bridge;

import ad.mediation.waterfall.loader.AdError2;

/**
 * Receives the result of one ad load. Returning true from the loaded callback takes the ad (it is
 * then marked shown); false hands it back to the cache. Callers and implementers name the two
 * callbacks several ways; each name reaches the one an implementer overrides.
 */
public interface AdLoadListener<T> {
    default boolean onAdLoaded(T ad) {
        return onSuccess(ad);
    }

    default boolean onSuccess(T ad) {
        return onLoadSuccess(ad);
    }

    default boolean onLoadSuccess(T ad) {
        return false;
    }

    default boolean accepts(T ad) {
        return onAdLoaded(ad);
    }

    default void onError(AdError2 error) {
        onLoadError(error);
    }

    default void onLoadError(AdError2 error) {
    }
}
