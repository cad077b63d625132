package com.baidu.mobads.sdk.api;

import android.content.Context;

/** Stand-in for the Baidu Mobads SDK's full-screen video ad: no ad is served, a load answers "no fill". */
public class FullScreenVideoAd {
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        BaiduAds.post(() -> listener.onAdFailed(BaiduAds.NO_FILL_MSG));
    }

    public void show() {
    }

    public String getECPMLevel() {
        return null;
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason) {
    }

    public interface FullScreenVideoAdListener {
        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdShow();

        void onAdSkip(float playScale);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();

        void playCompletion();
    }
}
