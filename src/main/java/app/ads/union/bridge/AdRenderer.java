/*
 * Declares one splash-rendering operation plus a default show that forwards to it.
 */
package app.ads.union.bridge;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads.union.sdk.bridge.listener.SplashListener;
import ad.mediation.waterfall.loader.AdParamProvider;

public interface AdRenderer {

    void showSplash(Activity activity, ViewGroup container, AdParamProvider provider, SplashListener listener);

    /**
     * Implementers need only write showSplash; show passes all four arguments through unchanged.
     */
    default void show(Activity activity, ViewGroup container, AdParamProvider provider, SplashListener listener) {
        showSplash(activity, container, provider, listener);
    }
}
