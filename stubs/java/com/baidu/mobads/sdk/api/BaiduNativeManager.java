package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

/** Stand-in for the Baidu Mobads SDK's native ad manager: no ad is served, a load answers "no fill". */
public class BaiduNativeManager {
    public BaiduNativeManager(Context context, String adPlaceId) {
    }

    public void loadFeedAd(RequestParameters params, final FeedAdListener listener) {
        BaiduAds.post(() -> listener.onNoAd(BaiduAds.NO_FILL, BaiduAds.NO_FILL_MSG));
    }

    public void loadPortraitVideoAd(RequestParameters params, PortraitVideoAdListener listener) {
        loadFeedAd(params, listener);
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface PortraitVideoAdListener extends FeedAdListener {
        void onAdClick();
    }
}
