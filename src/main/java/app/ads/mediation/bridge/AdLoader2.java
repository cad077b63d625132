package app.ads.mediation.bridge;

import android.content.Context;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdRequest2;

/** One ad network's loader for one slot type, registered with the AdManager under a plan key. */
public interface AdLoader2<T extends AdEventSource> {
    default void load(Context context, AdRequest2 request, AdLoadCallback<T> callback) {
        loadAd(context, request, callback);
    }

    default void loadAd(Context context, AdRequest2 request, AdLoadCallback<T> callback) {
        loadBanner(context, request, callback);
    }

    default void loadBanner(Context context, AdRequest2 request, AdLoadCallback<T> callback) {
    }
}
