package ads.ttsdk.provider;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdRequest2;

/** The CSJ request of a mediation request, and the rendered (express) loads the loaders share. */
class ToutiaoSlots {
    private ToutiaoSlots() {
    }

    static VfSlot of(AdRequest2 request) {
        return new VfSlot.Builder()
                .setCodeId(request.adUnitId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(request.width, request.height)
                .setAdCount(Math.max(1, request.requestSlots))
                .build();
    }

    static AdError2 error(int code, String message) {
        return new AdError2(code, message, new ToutiaoAdError(code, message));
    }

    /** Loads rendered ads, wraps each and starts its rendering. */
    static <T> void loadExpress(Context context, AdRequest2 request, AdLoadCallback<T> callback, Function<TTNtExpressObject, T> wrap) {
        TTVfNative vfNative = TTVfSdk.getVfManager().createVfNative(context);
        vfNative.loadNtExpressVn(of(request), new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
                callback.onError(error(code, message));
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                if (ads == null || ads.isEmpty()) {
                    callback.onError(error(-1, "no ad"));
                    return;
                }
                List<T> list = new ArrayList<>(ads.size());
                for (TTNtExpressObject ad : ads) {
                    list.add(wrap.apply(ad));
                    ad.render();
                }
                callback.onLoaded(list);
            }
        });
    }
}
