package ads.ttsdk.provider;

import android.app.Activity;

import com.bykv.vk.openvk.TTFullVideoObject;

import java.util.Map;

import ad.mediation.sdk.core.waterfall.listener.AdInteractionListener;
import ad.mediation.waterfall.loader.BaseAd;
import ads.union.sdk.core.mediation.callback.AdEventListener;

/** A CSJ full-screen video: shown on the activity, its show, click and close reported. */
public class ToutiaoFullScreenVideoAd extends BaseAd {
    private final TTFullVideoObject ad;

    public ToutiaoFullScreenVideoAd(TTFullVideoObject ad) {
        this.ad = ad;
    }

    @Override
    public String getECPMLevel() {
        Map<String, Object> info = ad.getMediaExtraInfo();
        return info != null && info.get("price") != null ? "" + info.get("price") : null;
    }

    @Override
    public int getMaterialType() {
        return 5;
    }

    @Override
    public void showFullScreenAd(Activity activity, AdInteractionListener listener) {
        beforeShow();
        ad.setFullScreenVideoObjectListener(new TTFullVideoObject.FullScreenVideoListener() {
            @Override
            public void onShow() {
                AdEventListener events = getEventListener();
                if (events != null) events.onAdShow();
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onVideoBarClick() {
                AdEventListener events = getEventListener();
                if (events != null) events.onAdClick();
                if (listener != null) listener.onAdClick();
            }

            @Override
            public void onClose() {
                AdEventListener events = getEventListener();
                if (events != null) events.onAdClose();
                if (listener != null) listener.onAdClose();
            }
        });
        ad.showFullVideoVs(activity);
    }
}
