package com.selratec.sdk.client;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.selratec.sdk.client.banner.BannerAdListener;

/** Stand-in for the selratec ad SDK's ad request: no ad is served, a banner load answers "no fill". */
public class AdRequest {
    private String codeId;
    private ViewGroup adContainer;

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

        public AdRequest build() {
            return request;
        }
    }
}
