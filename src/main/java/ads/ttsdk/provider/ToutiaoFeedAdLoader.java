/*
 * Loads self-rendered feed ads from the SDK for one mediation request and returns them through the
 * callback. loadAd builds a slot from the request's unit id and slot count. It adds load-sequence
 * fields only when the request allows them and a config flag is on. Each returned SDK object is
 * wrapped as a ToutiaoNativeFeedAd, and objects whose material type is unusable are dropped.
 */
package ads.ttsdk.provider;

import android.content.Context;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfObject;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;

import java.util.ArrayList;
import java.util.List;

import app.keyboard.common.util.AppContextHolder;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.mediation.base.prefs.ConfigFetcher;
import ad.mediation.waterfall.loader.AdData;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoader2;

/**
 * 穿山甲自渲染广告加载器
 */
public class ToutiaoFeedAdLoader implements AdLoader2<AdData> {

    @Override
    public void loadAd(Context context, final AdRequest2 param, final AdLoadCallback<AdData> loadCallback) {
        TTVfNative vfNative = TTVfSdk.getVfManager().createVfNative(context);
        String codeId = param.adUnitId;
        int count = param.requestSlots;
        VfSlot vfSlot = null;

        // The load sequence and prime rit are sent only when the request does not ignore them and
        // the "KEY_ADV_DROP_OPEN" config value is true (it defaults to false). Otherwise a plain
        // slot is built. Both slots request 228x150 images.
        if (!param.ignoreLoadSeq
                && ServiceLocator.get(ConfigFetcher.class)
                                                       .getBoolean(AppContextHolder.getInstance().getContext(), "KEY_ADV_DROP_OPEN", false)) {
            vfSlot = new VfSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(228, 150)
                            //是否支持DeepLink
                    .setSupportDeepLink(true)
                    .setAdloadSeq(param.loadSeq)
                    .setPrimeRit(param.primeRit)
                    .setAdCount(count)
                    .build();
        } else {
            vfSlot = new VfSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(228, 150)
                            //是否支持DeepLink
                    .setSupportDeepLink(true)
                    .setAdCount(count)
                    .build();
        }

        vfNative.loadVfList(vfSlot, new TTVfNative.VfListListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK code and message are passed both as plain fields and inside a wrapped
                // ToutiaoAdError.
                ToutiaoAdError toutiaoError = new ToutiaoAdError(code, message);
                AdError2 adError = new AdError2(code, message, toutiaoError);
                loadCallback.onError(adError);
            }

            @Override
            public void onVfListLoad(List<TTVfObject> VfObjectList) {
                List<AdData> adList = buildAdList(param, VfObjectList);
                // onSuccess receives null when the SDK returns a null or empty list. It receives
                // an empty list when every object is filtered out.
                loadCallback.onSuccess(adList);
            }
        });
    }

    private List<AdData> buildAdList(AdRequest2 param, List<TTVfObject> vfObjectList) {
        List<AdData> adList = null;
        // Example: the SDK returns 3 objects and one has material type -1, so the list passed on
        // holds the other 2 in their original order.
        if (vfObjectList != null && !vfObjectList.isEmpty()) {
            adList = new ArrayList<>(vfObjectList.size());
            for (TTVfObject vfObject : vfObjectList) {
                AdData ad = new ToutiaoNativeFeedAd(vfObject);
                // -1: 素材类型不可用
                if (ad.getMaterialType() != -1) {
                    adList.add(ad);
                }
            }
        }
        return adList;
    }
}
