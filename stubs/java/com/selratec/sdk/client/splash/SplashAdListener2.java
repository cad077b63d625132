package com.selratec.sdk.client.splash;

import com.selratec.sdk.client.AdController;

/** Stand-in for the selratec ad SDK's data-only splash listener: the loaded controller, skip and countdown. */
public interface SplashAdListener2 extends SplashAdListener {
    void onAdLoaded(AdController controller);

    void onAdSkip();

    void onAdTick(long leftTime);
}
