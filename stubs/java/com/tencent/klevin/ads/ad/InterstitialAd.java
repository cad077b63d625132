package com.tencent.klevin.ads.ad;

/** Stand-in for the Klevin SDK's interstitial ad: no ad is served, a load answers "no fill". */
public class InterstitialAd {
    private InterstitialAdListener listener;

    public static void load(InterstitialAdRequest request, final InterstitialAdLoadListener listener) {
        KlevinAds.post(() -> listener.eEWwQQE(KlevinAds.NO_FILL, KlevinAds.NO_FILL_MSG));
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show() {
    }

    /** Load callbacks: loaded, loaded (untyped), error. */
    public interface InterstitialAdLoadListener {
        void EWEQwQWeW(InterstitialAd ad);

        void WEWe(Object ad);

        void eEWwQQE(int code, String msg);
    }

    /** Show callbacks: click, shown, error, closed. */
    public interface InterstitialAdListener {
        void EWEQwQWeW();

        void QWqWe();

        void WEWe(int code, String msg);

        void eEWwQQE();
    }
}
