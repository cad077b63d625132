package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

/** Stand-in for the Baidu Mobads SDK's splash ad: no ad is served, a load answers "no fill". */
public class SplashAd {
    private SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        final SplashInteractionListener l = listener;
        if (l != null) BaiduAds.post(() -> l.onAdFailed(BaiduAds.NO_FILL_MSG));
    }

    public void show(ViewGroup container) {
    }

    public void destroy() {
        listener = null;
    }
}
