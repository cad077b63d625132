/*
 * Adapts a selratec splash AdController to the mediation layer's AdCandidate by supplying its
 * price and showing it in a container.
 */
package splash.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.selratec.sdk.client.AdController;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;
import ad.sdk.mediation.core.ads.api.AdListener;
import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.AdConfig;
import ad.sdk.util.AdViewBinder;

/**
 * Description：开屏-广告包装
 */
public class AdControllerWrapper extends AdCandidate {

    private AdController controller;

    public AdControllerWrapper(AdController controller, AdContext context) {
        super(context);
        this.controller = controller;
    }

    /**
     * Events for this ad reach the mediation layer through SplashAdLoader's SDK listener, so a
     * listener passed here is not kept.
     */
    @Override
    public void setAdListener(AdListener listener) {

    }

    @Override
    public String getECPMLevel() {
        String ecpm = controller.getECPM();
        AdConfig relay = ServiceLocator.get(AdConfig.class);
        // 没有有效的 ecpm 时使用 ecpm 等级
        if (relay.isEmpty(ecpm) || relay.parsePrice(ecpm, 0) <=0 ) {
            return controller.getECPMLevel();
        } else {
            return ecpm;
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        // The container is bound to this candidate before the controller renders into it.
        AdViewBinder.bind(adContainer, this);
        controller.showAd(adContainer);
    }
}
