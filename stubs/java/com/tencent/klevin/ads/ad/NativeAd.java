package com.tencent.klevin.ads.ad;

import android.app.Activity;
import android.view.View;

import java.util.List;

/** Stand-in for the Klevin SDK's native ad: no ad is served, a load answers "no fill". */
public class NativeAd {
    public static void load(NativeAdRequest request, final NativeAdLoadListener listener) {
        KlevinAds.post(() -> listener.eEWwQQE(KlevinAds.NO_FILL, KlevinAds.NO_FILL_MSG));
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getDownloadButtonLabel() {
        return null;
    }

    public int getMediaMode() {
        return 0;
    }

    public View getAdView() {
        return null;
    }

    public int getAdViewWidth() {
        return 0;
    }

    public int getAdViewHeight() {
        return 0;
    }

    public void setVideoAdListener(VideoAdListener listener) {
    }

    public void setDownloadListener(AppDownloadListener listener) {
    }

    public void registerAdInteractionViews(Activity activity, List<View> clickViews, AdInteractionListener listener) {
    }

    /** Load callbacks: loaded, error, loaded (untyped). */
    public interface NativeAdLoadListener {
        void EWEQwQWeW(List<NativeAd> ads);

        void eEWwQQE(int code, String msg);

        void WEWe(Object ads);
    }

    /** Video callbacks: progress, error, complete, resume, pause, ready, start. */
    public interface VideoAdListener {
        void EWEQwQWeW(long position, long duration);

        void QWqWe(int what, int extra);

        void WEWe(NativeAd ad);

        void eEWwQQE(NativeAd ad);

        void eQQWq(NativeAd ad);

        void ewEwqe(NativeAd ad);

        void qWEQEeQW(NativeAd ad);
    }

    /** Interaction callbacks: click, shown, error. */
    public interface AdInteractionListener {
        void EWEQwQWeW(NativeAd ad, View view);

        void WEWe(NativeAd ad);

        void eEWwQQE(NativeAd ad, int code, String msg);
    }
}
