package ads.ttsdk.provider;

import android.content.Context;

import com.bykv.vk.openvk.TTFullVideoObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;

import java.util.Collections;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdInfo;
import ad.mediation.waterfall.loader.AdRequest2;
import app.ads.mediation.bridge.AdLoader2;

/** CSJ full-screen videos, as ToutiaoFullScreenVideoAd. */
public class ToutiaoFullScreenVideoAdLoader implements AdLoader2<AdInfo> {
    @Override
    public void loadAd(Context context, AdRequest2 request, AdLoadCallback<AdInfo> callback) {
        TTVfNative vfNative = TTVfSdk.getVfManager().createVfNative(context);
        vfNative.loadFullVideoVs(ToutiaoSlots.of(request), new TTVfNative.FullVideoVsListener() {
            @Override
            public void onError(int code, String message) {
                callback.onError(ToutiaoSlots.error(code, message));
            }

            @Override
            public void onFullVideoVsLoad(TTFullVideoObject ad) {
                callback.onLoaded(Collections.singletonList(new ToutiaoFullScreenVideoAd(ad)));
            }
        });
    }
}
