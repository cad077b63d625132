package ads.ttsdk.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.TTSplashVf;

import java.util.Map;

import ad.mediation.sdk.core.api.listener.SplashListener2;
import ad.mediation.waterfall.loader.AdCandidate;

/** A loaded CSJ splash: its view put into the container; show, click and end reach the splash listener. */
public class ToutiaoSplashAd extends AdCandidate {
    private final TTSplashVf ad;
    private final SplashListener2 listener;

    public ToutiaoSplashAd(TTSplashVf ad, SplashListener2 listener) {
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public String getECPMLevel() {
        Map<String, Object> info = ad.getMediaExtraInfo();
        return info != null && info.get("price") != null ? "" + info.get("price") : null;
    }

    @Override
    public void showSplash(Activity activity, ViewGroup container) {
        ad.setSplashInteractionListener(new TTSplashVf.SplashInteractionListener() {
            @Override
            public void onClicked(View view, int type) {
                listener.onAdClicked();
            }

            @Override
            public void onShow(View view, int type) {
                listener.onAdPresent(container, ToutiaoSplashAd.this);
            }

            @Override
            public void onSkip() {
                listener.onAdDismissed();
            }

            @Override
            public void onTimeOver() {
                listener.onTickFinished();
            }
        });
        attachView(container, ad.getSplashView());
    }
}
