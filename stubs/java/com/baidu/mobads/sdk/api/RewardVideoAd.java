package com.baidu.mobads.sdk.api;

import android.content.Context;

/** Stand-in for the Baidu Mobads SDK's reward video ad: no ad is served, a load answers "no fill". */
public class RewardVideoAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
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

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onRewardVerify(boolean verified);
    }
}
