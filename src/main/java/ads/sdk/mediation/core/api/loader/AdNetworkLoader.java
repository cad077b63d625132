package ads.sdk.mediation.core.api.loader;

import android.app.Activity;
import android.view.ViewGroup;

import ad.mediation.sdk.core.api.listener.SplashListener2;
import ad.mediation.waterfall.loader.AdRequest2;

/** One ad network's splash loader: loads into the container and answers the listener. */
public interface AdNetworkLoader {
    default void load(Activity activity, AdRequest2 request, ViewGroup container, SplashListener2 listener) {
        loadAd(activity, request, container, listener);
    }

    default void loadAd(Activity activity, AdRequest2 request, ViewGroup container, SplashListener2 listener) {
        loadSplash(activity, request, container, listener);
    }

    default void loadSplash(Activity activity, AdRequest2 request, ViewGroup container, SplashListener2 listener) {
    }

    default void cancel() {
    }
}
