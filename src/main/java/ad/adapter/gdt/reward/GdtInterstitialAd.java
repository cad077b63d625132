/*
 * Wraps a loaded UnifiedInterstitialAD as a mediation BaseAd so the waterfall can show it, report
 * bid results and read its price. The loader builds it once the SDK reports the ad received, then
 * calls onExposure, onClick and onClose from the SDK listener. Each of those passes the event
 * first to the event listener from the base class and then to the interaction listener stored by
 * show. Events that arrive before show reach only the base-class listener, because the interaction
 * listener field is still null.
 */
package ad.adapter.gdt.reward;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.AdConfig;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.mediation.sdk.core.waterfall.listener.AdInteractionListener;
import ad.mediation.waterfall.loader.BaseAd;

public class GdtInterstitialAd extends BaseAd {

    private AdInteractionListener listener;

    private final Activity activity;

    private UnifiedInterstitialAD ad;

    public GdtInterstitialAd(Activity activity, UnifiedInterstitialAD ad) {
        super(InterstitialAdMapper.buildInterstitial(ad));
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void show(Activity activity, final AdInteractionListener listener) {
        // The ad is marked shown before the SDK call, so the mark is set even if ad.show throws.
        this.markShown();
        this.listener = listener;
        // Shows on the activity passed in here, not the one kept for getActivity.
        ad.show(activity);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public int getMaterialType() {
        return 3;
    }

    @Override
    public boolean isValid() {
        // Reports valid without asking the SDK about the ad's state.
        return true;
    }

    @Override
    public boolean isServerSide() {
        return false;
    }

    @Override
    public boolean supportsVideo() {
        return false;
    }

    @Override
    public void onBidWin(int ePrice, int lossPrice) {
        ad.sendWinNotification(ePrice);
    }

    @Override
    public String onBidLoss(int lossReason) {
        // The loss price is the string from getECPMLevel, converted by AdConfig.parsePrice with 0
        // as the second argument.
        ad.sendLossNotification(ServiceLocator.get(AdConfig.class).parsePrice(getECPMLevel(), 0), lossReason, "");
        // The reason is returned as text, so a reason of 2 gives "2".
        return lossReason + "";
    }

    @Override
    public String getECPMLevel() {
        // An exact eCPM above zero wins; for example, 0 or -1 falls back to the SDK's level
        // string.
        if (ad.getECPM() > 0) {
            return ad.getECPM() + "";
        } else {
            return ad.getECPMLevel();
        }
    }

    /**
     * Called by the loader's SDK listener when the ad is exposed; each listener is null-checked on
     * its own.
     */
    public void onExposure() {
        AdEventListener adEventListener = getEventListener();
        if (adEventListener != null) {
            adEventListener.onAdShow();
        }
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public void onClick() {
        AdEventListener adEventListener = getEventListener();
        if (adEventListener != null) {
            adEventListener.onAdClick();
        }
        if (listener != null) {
            listener.onAdClick();
        }
    }

    public void onClose() {
        AdEventListener adEventListener = getEventListener();
        if (adEventListener != null) {
            adEventListener.onAdClose();
        }
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
