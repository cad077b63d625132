package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu Mobads SDK's splash callbacks. */
public interface SplashInteractionListener {
    void onADLoaded();

    void onAdPresent();

    void onLpClosed();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdClick();
}
