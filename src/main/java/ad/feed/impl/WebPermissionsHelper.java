package ad.feed.impl;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdInfo;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.union.api.FullScreenAd;
import ad.union.api.UnionSdk;
import app.ads.mediation.bridge.AdLoader2;

/** Loads hezan interstitial (full-screen) ads and hands them on as FeedAdWrapper. */
public class WebPermissionsHelper implements AdLoader2<AdInfo> {
    @Override
    public void loadAd(Context context, AdRequest2 request, AdLoadCallback<AdInfo> callback) {
        UnionSdk.getInstance(context).loadFullScreenAd(request.adUnitId, new UnionSdk.LoadListener<FullScreenAd>() {
            @Override
            public void onLoaded(List<FullScreenAd> ads) {
                List<AdInfo> list = new ArrayList<>();
                for (FullScreenAd ad : ads) list.add(new FeedAdWrapper(ad));
                callback.onAdLoaded(list);
            }

            @Override
            public void onError(int code, String message) {
                callback.onAdFailed(new AdError2(code, message));
            }
        });
    }
}
