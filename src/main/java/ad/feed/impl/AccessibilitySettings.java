package ad.feed.impl;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdData;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdRequest2;
import adkit.vendor.sdk.AdApi;
import adkit.vendor.sdk.AdManager;
import adkit.vendor.sdk.AdRequest;
import adkit.vendor.sdk.AdResponse;
import adkit.vendor.sdk.feed.NativeFeedAd;
import app.ads.mediation.bridge.AdLoader2;

/** Loads hezan feed ads and hands them on as NativeAdView. */
public class AccessibilitySettings implements AdLoader2<AdData> {
    @Override
    public void loadAd(Context context, AdRequest2 request, AdLoadCallback<AdData> callback) {
        AdRequest adRequest = new AdRequest.Builder()
                .setType(2)
                .setCodeId(request.adUnitId)
                .setAdCount(Math.max(1, request.adCount))
                .setPriceFloor(request.priceFloor)
                .build();
        AdManager.getInstance(context.getApplicationContext()).getAdApi().loadNativeAd(adRequest, new AdApi.NativeLoadListener() {
            @Override
            public void onLoaded(AdResponse response) {
                List<AdData> ads = new ArrayList<>();
                if (response.getAds() != null) {
                    for (NativeFeedAd ad : response.getAds()) ads.add(new NativeAdView(ad));
                }
                callback.onAdLoaded(ads);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onAdFailed(new AdError2(code, msg));
            }

            @Override
            public void onTimeout() {
                callback.onAdFailed(new AdError2(-3, "timeout"));
            }
        });
    }
}
