package ads.ttsdk.provider;

import android.app.Activity;
import android.view.ViewGroup;

import com.bykv.vk.openvk.TTSplashVf;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;

import ad.mediation.sdk.core.api.listener.SplashListener2;
import ad.mediation.waterfall.loader.AdRequest2;
import ads.sdk.mediation.core.api.loader.AdNetworkLoader;

/** Loads a CSJ splash into the container, as ToutiaoSplashAd. */
public class ToutiaoAdNetworkLoader implements AdNetworkLoader {
    @Override
    public void loadSplash(Activity activity, AdRequest2 request, ViewGroup container, SplashListener2 listener) {
        TTVfNative vfNative = TTVfSdk.getVfManager().createVfNative(activity);
        vfNative.loadSplashVs(ToutiaoSlots.of(request), new TTVfNative.SplashVfListener() {
            @Override
            public void onError(int code, String message) {
                listener.onAdFailed(code, message);
            }

            @Override
            public void onSplashVsLoad(TTSplashVf ad) {
                listener.onAdLoaded(container, new ToutiaoSplashAd(ad, listener));
            }
        }, 5000);
    }
}
