package com.tencent.klevin.ads.ad;

/** Stand-in for the Klevin SDK's splash ad: no ad is served, a load answers "no fill". */
public class SplashAd {
    private SplashAdListener listener;

    public static void load(SplashAdRequest request, final SplashAdLoadListener listener) {
        KlevinAds.post(() -> listener.eEWwQQE(KlevinAds.NO_FILL, KlevinAds.NO_FILL_MSG));
    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void show() {
    }

    /** Load callbacks: loaded, timeout, loaded (untyped), error. */
    public interface SplashAdLoadListener {
        void EWEQwQWeW(SplashAd ad);

        void QWqWe();

        void WEWe(Object ad);

        void eEWwQQE(int code, String msg);
    }

    /** Show callbacks: click, shown, error, closed, skipped. */
    public interface SplashAdListener {
        void EWEQwQWeW();

        void QWqWe();

        void WEWe(int code, String msg);

        void eEWwQQE();

        void ewEwqe();
    }
}
