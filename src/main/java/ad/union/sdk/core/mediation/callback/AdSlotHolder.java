package ad.union.sdk.core.mediation.callback;

import java.lang.ref.SoftReference;
import java.util.Stack;

/**
 * A slot's cache of delivered ads, best first. Taking (get/poll) removes the best ad; handing back
 * (fillWith/offer/retain/cache) adds it again.
 */
public interface AdSlotHolder<T> {
    boolean hasCachedAd();

    /** Drops ads that were taken or have expired. */
    void clearCache();

    T get();

    default T poll() {
        return get();
    }

    void fillWith(T ad);

    default void offer(T ad) {
        fillWith(ad);
    }

    default void retain(T ad) {
        fillWith(ad);
    }

    default void cache(String requestKey, T ad) {
        fillWith(ad);
    }

    /** Removes an ad a caller has taken. */
    void store(T ad, String adType);

    default boolean isExhausted() {
        return !hasCachedAd();
    }

    /** Keeps a request's soft references to its loaded ads with the slot. */
    void bind(String requestKey, Stack<SoftReference<T>> refs);

    void onTimeout(T ad);

    void onMaterialUpdate(T ad);
}
