/*
 * Loads native ads: loadAd creates a NativeUnifiedAD for the request's ad unit and asks for
 * requestSlots ads. The listener either forwards the SDK's error message, or wraps each result as
 * a GdtNativeAd and keeps those with material type 15. It reports the kept list, or an error when
 * nothing remains.
 */
package ad.adapter.gdt.reward;

import android.content.Context;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoader2;
import ad.mediation.waterfall.loader.AdData;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.waterfall.loader.NativeAd2;

public class GdtNativeAdLoader implements AdLoader2<NativeAd2> {
    @Override
    public void loadAd(final Context context, final AdRequest2 request, final AdLoadCallback<NativeAd2> callback) {
        NativeUnifiedAD adManager = new NativeUnifiedAD(context, request.adUnitId, new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError error) {
                // The SDK's error message is wrapped with code 5.
                callback.onError(new AdLoadException(5, error.getErrorMsg()));
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> dataList) {
                List<NativeAd2> ads = buildAdList(dataList, request);
                // The filter can drop every item, so both a null and an empty list end in error 7.
                if (ads != null && !ads.isEmpty()) {
                    callback.onAdLoaded(ads);
                } else {
                    callback.onError(new AdLoadException(7, "no data back!"));
                }

            }
        });
        adManager.loadData(request.requestSlots);
    }

    private List<NativeAd2> buildAdList(List<NativeUnifiedADData> dataList, AdRequest2 request) {
        if (dataList != null && !dataList.isEmpty()) {
            // A raw list lets AdData elements be returned as List<NativeAd2> without a cast.
            List adList = new ArrayList<>();
            for (NativeUnifiedADData data : dataList) {
                AdData ad = new GdtNativeAd(data);
                // For three items with material types 15, 8 and 15, two ads are kept.
                if (ad.getMaterialType() == 15) {
                    adList.add(ad);
                }
            }
            return adList;
        }
        // Null or empty input yields null, which the caller treats as no data.
        return null;
    }
}
