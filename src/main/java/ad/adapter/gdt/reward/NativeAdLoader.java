/*
 * Requests native ads from NativeUnifiedAD and hands them to the callback as AccessibilitySettings
 * wrappers. loadAd asks the SDK for request.requestSlots ads. The listener converts the returned
 * list through toAdList and reports code 7 when nothing usable remains, or code 5 with the SDK's
 * message when the SDK returns no ad.
 */
package ad.adapter.gdt.reward;

import android.content.Context;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.adapter.gdt.AccessibilitySettings;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoader2;
import ad.mediation.waterfall.loader.AdRequest2;

/**
 * 原生广告加载器，广告方数据结构转换为标准结构统一交给上层处理
 */
public class NativeAdLoader implements AdLoader2<AccessibilitySettings> {

    @Override
    public void loadAd(Context context, final AdRequest2 request, final AdLoadCallback<AccessibilitySettings> callback) {
        NativeUnifiedAD unifiedAD = new NativeUnifiedAD(context, request.adUnitId,
                new NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> adList) {
                        List<AccessibilitySettings> convertList = toAdList(adList, request);
                        // A null result and an empty filtered list both count as no data; e.g.
                        // three SDK ads that all have material type -1 give error 7.
                        if (convertList == null || convertList.isEmpty()) {
                            callback.onError(new AdLoadException(7, "no data back!"));
                        } else {
                            callback.onLoaded(convertList);
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        callback.onError(new AdLoadException(5, adError.getErrorMsg()));
                    }
                });
        unifiedAD.loadData(request.requestSlots);
    }

    /**
     * Returns null for a null or empty SDK list; otherwise it wraps each item and drops wrappers
     * whose material type is -1, so the result can still be empty.
     */
    private List<AccessibilitySettings> toAdList(List<NativeUnifiedADData> list, AdRequest2 request) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        ArrayList<AccessibilitySettings> newList = new ArrayList<>();
        for (NativeUnifiedADData ad : list) {
            AccessibilitySettings nativeAd2 = new AccessibilitySettings(ad);
            if (nativeAd2.getMaterialType() != -1) {
                newList.add(nativeAd2);
            }
        }
        return newList;
    }
}
