package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the Baidu Mobads SDK's express interstitial ad: no ad is served, a load answers "no fill". */
public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final ExpressInterstitialListener l = listener;
        if (l != null) BaiduAds.post(() -> l.onNoAd(BaiduAds.NO_FILL, BaiduAds.NO_FILL_MSG));
    }

    public void show(Activity activity) {
    }

    public String getECPMLevel() {
        return null;
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason) {
    }
}
