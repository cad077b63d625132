package sdk.core.internal.base.mediation.request;

import ad.mediation.waterfall.loader.AdItemEcpm;
import ads.union.sdk.core.mediation.callback.AdEventListener;

/** An ad's own event listener: counts its shows and clicks and passes the events on. */
public class AdEventDispatcher implements AdEventListener {
    private final AdItemEcpm ad;
    private AdEventListener listener;

    public AdEventDispatcher(AdItemEcpm ad) {
        this.ad = ad;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdReady() {
        if (listener != null) listener.onAdReady();
    }

    @Override
    public void onAdShow() {
        ad.increaseExposeCount();
        if (listener != null) listener.onAdShow();
    }

    @Override
    public void onAdClick() {
        ad.increaseClickCount();
        if (listener != null) listener.onAdClick();
    }

    @Override
    public void onAdClose() {
        if (listener != null) listener.onAdClose();
    }

    @Override
    public void onAdPlay() {
        if (listener != null) listener.onAdPlay();
    }

    @Override
    public void onAdEnd() {
        if (listener != null) listener.onAdEnd();
    }
}
