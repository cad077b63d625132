package ad.union.sdk.core.mediation.callback;

import ad.mediation.waterfall.loader.AdParamProvider;
import app.ads.mediation.bridge.AdLoadListener;

/** One slot's loader (SlotAdLoader): loads through the waterfall or hands out a cached ad. */
public interface AdLoader<T> {
    void load(boolean rewarded, AdParamProvider params, AdLoadListener<T> listener);

    default void request(boolean rewarded, AdParamProvider params, AdLoadListener<T> listener) {
        load(rewarded, params, listener);
    }

    T getReadyAd(boolean rewarded, AdParamProvider params);

    boolean isResponseValid();
}
