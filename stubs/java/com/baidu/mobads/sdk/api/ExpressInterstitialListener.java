package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu Mobads SDK's express interstitial callbacks. */
public interface ExpressInterstitialListener {
    void onADExposed();

    void onADExposureFailed();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int errorCode, String message);

    void onNoAd(int errorCode, String message);

    void onADLoaded();

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onVideoDownloadFailed();

    void onVideoDownloadSuccess();

    void onLpClosed();
}
