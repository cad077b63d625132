/*
 * Loads Klevin native ads for a mediation request and reports them to an AdLoadCallback. loadAd
 * builds a single-ad SDK request from the ad unit id. On success, convertAds wraps each ad in
 * KlevinNativeAd and drops those whose material type is -1 before calling onAdLoaded. On failure,
 * the SDK's code and message become an AdError2 for onAdFailed.
 */
package ad.klevin.adapter;

import android.content.Context;

import com.tencent.klevin.ads.ad.NativeAd;
import com.tencent.klevin.ads.ad.NativeAdRequest;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoader2;
import ad.mediation.waterfall.loader.AdData;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.sdk.util.SafeParser;

public class NativeAdLoader implements AdLoader2<AdData> {

    // Wraps each loaded ad, skipping those whose media mode is not supported.
    private List<AdData> convertAds(AdRequest2 adRequest2, List<NativeAd> list) {
        // Null or empty input yields null rather than an empty list, so onAdLoaded can receive
        // null; if every ad is filtered out, an empty list is returned instead.
        if (list != null && !list.isEmpty()) {
            ArrayList<AdData> adList = new ArrayList<>(list.size());
            for (NativeAd nativeAd : list) {
                AdData adData = new KlevinNativeAd(nativeAd);
                if (adData.getMaterialType() != -1) {
                    adList.add(adData);
                }
            }
            return adList;
        } else {
            return null;
        }
    }

    @Override
    public void loadAd(Context context, AdRequest2 adRequest2, AdLoadCallback<AdData> adLoadCallback) {
        final AdLoadCallback<AdData> callback = adLoadCallback;
        final AdRequest2 request = adRequest2;
        NativeAdRequest.Builder builder = new NativeAdRequest.Builder();
        // The ad unit id string is turned into the numeric position id by SafeParser.
        builder.setPosId(SafeParser.parseLong(adRequest2.adUnitId));
        // Only one ad is requested per load, so the converted list holds at most one entry.
        builder.setAdCount(1);
        NativeAdRequest nativeAdRequest = builder.build();
        NativeAd.load(nativeAdRequest, new NativeAd.NativeAdLoadListener() {
            public void EWEQwQWeW(List<NativeAd> ads) {
                List<AdData> adList = NativeAdLoader.this.convertAds(request, ads);
                callback.onAdLoaded(adList);
            }

            public void eEWwQQE(int code, String message) {
                AdError2 error = new AdError2(code, message);
                callback.onAdFailed(error);
            }

            // Untyped success callback: it casts the result to a List and reuses the typed
            // handler, so the result must be a list of NativeAd.
            public void WEWe(Object result) {
                this.EWEQwQWeW((List) result);
            }
        });
    }
}
