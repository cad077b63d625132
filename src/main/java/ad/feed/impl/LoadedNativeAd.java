package ad.feed.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;

import ad.mediation.sdk.core.api.listener.SplashListener2;
import ad.mediation.sdk.core.waterfall.bridge.AdContext;
import ad.mediation.waterfall.loader.AdCandidate;
import adkit.vendor.sdk.AdResponse;
import adkit.vendor.sdk.NativeAdDelegate;

/** A hezan splash ad: its first native ad, bound into the splash container when shown. */
public class LoadedNativeAd extends AdCandidate {
    private final AdResponse response;
    private final SplashListener2 listener;

    public LoadedNativeAd(AdResponse response, AdContext adContext, SplashListener2 listener) {
        super(adContext);
        this.response = response;
        this.listener = listener;
    }

    @Override
    public boolean isReady() {
        return response.getAds() != null && !response.getAds().isEmpty();
    }

    @Override
    public String getECPMLevel() {
        return isReady() ? response.getAds().get(0).getECPMLevel() : null;
    }

    @Override
    public void showSplash(Activity activity, ViewGroup container) {
        setAdContainer(container);
        response.getAds().get(0).bindClicks(container, Collections.singletonList(container), Collections.emptyList(), new NativeAdDelegate.ClickListener() {
            @Override
            public void onViewShow(NativeAdDelegate ad) {
                listener.onAdShow(container, LoadedNativeAd.this);
            }

            @Override
            public void onViewClick(View view, NativeAdDelegate ad) {
                listener.onAdClicked();
            }

            @Override
            public void onClick(View view, NativeAdDelegate ad) {
                listener.onAdClicked();
            }
        });
    }
}
