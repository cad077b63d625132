/*
 * Wraps a SplashAdLoader built for one slot key and forwards showSplash to it unchanged, so the
 * slot is fixed when the adapter is constructed.
 */
package ads.splash.loader;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads.union.bridge.AdRenderer;
import app.ads.union.sdk.bridge.listener.SplashListener;
import ad.mediation.waterfall.loader.AdParamProvider;

public class AdSlotAdapter implements AdRenderer {

    private AdRenderer adRenderer;
    public AdSlotAdapter(String slot){
        adRenderer = new SplashAdLoader(slot);
    }

    @Override
    public void showSplash(Activity activity, ViewGroup container, AdParamProvider spec, SplashListener cb) {
        adRenderer.showSplash(activity, container, spec, cb);
    }

}
