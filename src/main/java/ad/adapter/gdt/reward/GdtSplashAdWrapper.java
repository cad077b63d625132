/*
 * Adapts a loaded SplashAD to the mediation AdCandidate so the waterfall can show it and report
 * bid results. showAd binds the container to this candidate, calls markCancelled on the
 * SplashAdAdapter, then has the SDK draw the splash into the container. Win, loss and price
 * handling follow the same eCPM rules as the interstitial wrapper.
 */
package ad.adapter.gdt.reward;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.AdConfig;
import ad.sdk.util.AdViewBinder;
import ad.mediation.sdk.core.waterfall.bridge.AdContext;
import ad.sdk.mediation.core.ads.api.AdListener;
import ad.mediation.sdk.core.api.listener.SplashListener2;
import ad.mediation.waterfall.loader.AdCandidate;

public class GdtSplashAdWrapper extends AdCandidate {

    public SplashAdAdapter listener;

    public SplashAD splashAd;

    public SplashListener2 adInfo;

    public GdtSplashAdWrapper(SplashAD splashAd, AdContext adContext, SplashAdAdapter listener, SplashListener2 adInfo) {
        super(adContext);
        this.splashAd = splashAd;
        this.listener = listener;
        this.adInfo = adInfo;
    }

    @Override
    public void attachListener(AdListener adListener) {
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        // Binding happens first, so the container is linked to this candidate before the SDK puts
        // views into it.
        AdViewBinder.bind(adContainer, this);
        // Called before the SDK starts showing, so the adapter's state is already changed when
        // showing begins.
        listener.markCancelled();
        splashAd.showAd(adContainer);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void onBidWin(int ePrice, int lossPrice) {
        splashAd.sendWinNotification(ePrice);
    }

    @Override
    public String onBidLoss(int lossReason) {
        // The loss price is the string from getECPMLevel, parsed by AdConfig with 0 as the second
        // argument; the reason is then returned as text.
        splashAd.sendLossNotification(ServiceLocator.get(AdConfig.class).parsePrice(getECPMLevel(), 0), lossReason, "");
        return lossReason + "";
    }

    @Override
    public String getECPMLevel() {
        // An eCPM above zero is returned as its number; otherwise the SDK's level string is used.
        if (splashAd.getECPM() > 0) {
            return splashAd.getECPM() + "";
        } else {
            return splashAd.getECPMLevel();
        }
    }
}
