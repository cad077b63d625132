package com.selratec.sdk.client;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.selratec.sdk.client.banner.BannerAdListener;
import com.selratec.sdk.client.splash.SplashAdListener2;

/** Stand-in for the selratec ad SDK's ad request: no ad is served, a banner or splash load answers "no fill". */
public class AdRequest {
    private String codeId;
    private ViewGroup adContainer;

    private int timeoutMs;
    private boolean onlyLoadData;

    public void loadSplashAd(final SplashAdListener2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdError(new AdError(1, "no fill")));
    }

    public void loadBannerAd(final BannerAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdError(new AdError(1, "no fill")));
    }

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder(Activity activity) {
        }

        public Builder setCodeId(String codeId) {
            request.codeId = codeId;
            return this;
        }

        public Builder setAdContainer(ViewGroup container) {
            request.adContainer = container;
            return this;
        }

        public Builder setTimeoutMs(int timeoutMs) {
            request.timeoutMs = timeoutMs;
            return this;
        }

        public Builder setOnlyLoadData(boolean onlyLoadData) {
            request.onlyLoadData = onlyLoadData;
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
