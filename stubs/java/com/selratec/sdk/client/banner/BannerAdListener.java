package com.selratec.sdk.client.banner;

import com.selratec.sdk.client.AdCommonListener;

/** Stand-in for the selratec ad SDK's banner callbacks. */
public interface BannerAdListener extends AdCommonListener {
    void onAdClicked();

    void onAdDismissed();

    void onAdExposure();

    void onAdShow();
}
