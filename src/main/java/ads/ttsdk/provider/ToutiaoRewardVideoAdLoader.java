package ads.ttsdk.provider;

import android.content.Context;

import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;

import java.util.Collections;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.waterfall.loader.AdSource;
import app.ads.mediation.bridge.AdLoader2;

/** CSJ reward videos, as ToutiaoRewardVideoAd. */
public class ToutiaoRewardVideoAdLoader implements AdLoader2<AdSource> {
    @Override
    public void loadAd(Context context, AdRequest2 request, AdLoadCallback<AdSource> callback) {
        TTVfNative vfNative = TTVfSdk.getVfManager().createVfNative(context);
        vfNative.loadRdVideoVr(ToutiaoSlots.of(request), new TTVfNative.RdVideoVrListener() {
            @Override
            public void onError(int code, String message) {
                callback.onError(ToutiaoSlots.error(code, message));
            }

            @Override
            public void onRdVideoVrLoad(TTRdVideoObject ad) {
                callback.onLoaded(Collections.singletonList(new ToutiaoRewardVideoAd(ad)));
            }
        });
    }
}
