package ad.feed.impl;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdData;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.union.api.NativeAd;
import ad.union.api.UnionSdk;
import app.ads.mediation.bridge.AdLoader2;

/** Loads hezan draw-video ads and hands them on as NativeAdView2. */
public class DrawVideoFeedProvider implements AdLoader2<AdData> {
    @Override
    public void loadAd(Context context, AdRequest2 request, AdLoadCallback<AdData> callback) {
        UnionSdk.getInstance(context).loadNativeAd(request.adUnitId, Math.max(1, request.adCount), new UnionSdk.LoadListener<NativeAd>() {
            @Override
            public void onLoaded(List<NativeAd> ads) {
                List<AdData> list = new ArrayList<>();
                for (NativeAd ad : ads) list.add(new NativeAdView2(ad));
                callback.onAdLoaded(list);
            }

            @Override
            public void onError(int code, String message) {
                callback.onAdFailed(new AdError2(code, message));
            }
        });
    }
}
