package ads.ttsdk.provider;

import android.app.Activity;

import com.bykv.vk.openvk.TTRdVideoObject;

import java.util.Map;

import ad.mediation.waterfall.loader.AdWrapperBase;
import ad.mediation.waterfall.loader.ViewMode;
import ads.union.sdk.core.mediation.callback.AdEventListener;

/** A CSJ reward video: on close the caller hears whether the reward was granted (1) or not (2). */
public class ToutiaoRewardVideoAd extends AdWrapperBase {
    private final TTRdVideoObject ad;
    private boolean rewarded;

    public ToutiaoRewardVideoAd(TTRdVideoObject ad) {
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
    public void showAd(Activity activity) {
        prepareShow();
        rewarded = false;
        ad.setRdVrInteractionListener(new TTRdVideoObject.RdVrInteractionListener() {
            @Override
            public void onShow() {
                AdEventListener events = getEventListener();
                if (events != null) events.onAdShow();
            }

            @Override
            public void onVideoBarClick() {
                AdEventListener events = getEventListener();
                if (events != null) events.onAdClick();
            }

            @Override
            public void onClose() {
                adShowing = false;
                AdEventListener events = getEventListener();
                if (events != null) events.onAdClose();
                if (rewardCallback != null) {
                    rewardCallback.onResult(new ViewMode(rewarded ? 1 : 2));
                    rewardCallback.onComplete();
                }
            }

            @Override
            public void onRdVerify(boolean verified, int amount, String name) {
                rewarded = verified;
            }
        });
        ad.showRdVideoVr(activity);
    }
}
