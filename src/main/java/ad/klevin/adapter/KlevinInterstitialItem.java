/*
 * Wraps a loaded Klevin interstitial so the mediation layer can show it and learn of its clicks,
 * shows and closes. showInterstitial keeps the caller's listener, attaches an SDK listener whose
 * callbacks go to the notify methods, then shows the ad. Each notify method reports first to the
 * base class's event listener and then to the kept listener, skipping whichever is null.
 */
package ad.klevin.adapter;

import android.app.Activity;

import com.tencent.klevin.ads.ad.InterstitialAd;

import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.mediation.sdk.core.waterfall.listener.AdInteractionListener;
import ad.mediation.waterfall.loader.BaseAd;

public class KlevinInterstitialItem extends BaseAd {
    private AdInteractionListener listener;
    private InterstitialAd interstitialAd;

    public KlevinInterstitialItem(InterstitialAd ad) {
        // The parsed ad data goes to the base class, while the raw ad is kept so it can be shown
        // later.
        super(InterstitialAdParser.parseInterstitial(ad));
        this.interstitialAd = ad;
    }

    /**
     * Until showInterstitial has run, listener is null and only the base dispatcher hears the
     * event.
     */
    public void notifyShow() {
        AdEventListener dispatcher = this.getEventListener();
        if (dispatcher != null) {
            dispatcher.onAdShow();
        }
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void showInterstitial(Activity activity, AdInteractionListener listener) {
        // Stored before the SDK listener is set, so events raised during show reach it; it is kept
        // even when no ad is held.
        this.listener = listener;
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.setListener(new InterstitialAd.InterstitialAdListener() {
                public void EWEQwQWeW() {
                    notifyClick();
                }

                public void QWqWe() {
                    notifyShow();
                }

                public void eEWwQQE() {
                    notifyClose();
                }

                public void WEWe(int code, String message) {
                }
            });
            interstitialAd.show();
        }
    }

    public void notifyClose() {
        AdEventListener dispatcher = this.getEventListener();
        if (dispatcher != null) {
            dispatcher.onAdClose();
        }
        if (listener != null) {
            listener.onAdClose();
        }
    }

    public void notifyClick() {
        AdEventListener dispatcher = this.getEventListener();
        if (dispatcher != null) {
            dispatcher.onAdClick();
        }
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public int getMaterialType() {
        return 3;
    }
}
