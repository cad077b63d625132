package ads.ttsdk.provider;

import android.app.Activity;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;

import java.util.Map;

import ad.mediation.sdk.core.waterfall.listener.AdInteractionListener;
import ad.mediation.waterfall.loader.BaseAd;
import ads.union.sdk.core.mediation.callback.AdEventListener;

/** A CSJ rendered interstitial: shown on the activity once rendered, its show, click and close reported. */
public class ToutiaoInterstitialAd extends BaseAd {
    private final TTNtExpressObject ad;

    public ToutiaoInterstitialAd(TTNtExpressObject ad) {
        super(ToutiaoAdInfoParser.parse(ad));
        this.ad = ad;
    }

    @Override
    public String getECPMLevel() {
        Map<String, Object> info = ad.getMediaExtraInfo();
        return info != null && info.get("price") != null ? "" + info.get("price") : null;
    }

    @Override
    public int getMaterialType() {
        return 3;
    }

    @Override
    public void showInterstitial(Activity activity, AdInteractionListener listener) {
        beforeShow();
        ad.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
            @Override
            public void onClicked(View view, int type) {
                AdEventListener events = getEventListener();
                if (events != null) events.onAdClick();
                if (listener != null) listener.onAdClick();
            }

            @Override
            public void onShow(View view, int type) {
                AdEventListener events = getEventListener();
                if (events != null) events.onAdShow();
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                dismiss();
                if (listener != null) listener.onAdClose();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                ad.showInteractionExpressAd(activity);
            }
        });
        ad.render();
    }

    @Override
    public void dismiss() {
        ad.destroy();
        AdEventListener events = getEventListener();
        if (events != null) events.onAdClose();
    }
}
