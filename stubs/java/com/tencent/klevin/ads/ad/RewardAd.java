package com.tencent.klevin.ads.ad;

/** Stand-in for the Klevin SDK's reward video ad: no ad is served, a load answers "no fill". */
public class RewardAd {
    private RewardAdListener listener;

    public static void load(RewardAdRequest request, final RewardAdLoadListener listener) {
        KlevinAds.post(() -> listener.eEWwQQE(KlevinAds.NO_FILL, KlevinAds.NO_FILL_MSG));
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void show() {
    }

    /** Load callbacks: loaded, video cached, error, loaded (untyped). */
    public interface RewardAdLoadListener {
        void EWEQwQWeW(RewardAd ad);

        void QWqWe(RewardAd ad);

        void eEWwQQE(int code, String msg);

        void WEWe(Object ad);
    }

    /** Show callbacks: click, shown, error, closed, video complete, reward, skipped. */
    public interface RewardAdListener {
        void EWEQwQWeW();

        void QWqWe();

        void WEWe(int code, String msg);

        void eEWwQQE();

        void eQQWq();

        void qWEQEeQW();

        void ewEwqe();
    }
}
