package ads.ttsdk.provider;

import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.TTVfObject;

import java.util.List;
import java.util.Map;

import ad.mediation.waterfall.loader.NativeAdBase;
import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ads.union.sdk.core.mediation.callback.AdEventListener;

/** A CSJ native feed ad: the app's views bound through the SDK, its show and click reported. */
public class ToutiaoNativeFeedAd extends NativeAdBase {
    private final TTVfObject ad;

    public ToutiaoNativeFeedAd(TTVfObject ad) {
        super(ToutiaoAdInfoParser.parse(ad));
        this.ad = ad;
    }

    /** 2 small, 3 large, 4 group, 5 video (the SDK's image modes); -1 for any other. */
    @Override
    public int getMaterialType() {
        int mode = ad.getImageMode();
        return mode >= 2 && mode <= 5 ? mode : -1;
    }

    @Override
    public String getECPMLevel() {
        Map<String, Object> info = ad.getMediaExtraInfo();
        return info != null && info.get("price") != null ? "" + info.get("price") : null;
    }

    @Override
    public boolean isAppAd() {
        return ad.getInteractionType() == 4;
    }

    @Override
    public String getSdkName() {
        return "toutiaosdk";
    }

    @Override
    public View bindFeedView(View container, List<View> clickViews, List<View> creativeViews, View closeView, AdBindConfig config) {
        setInteractionListener(new ForwardingListener(this, config));
        registerContainer((ViewGroup) container);
        onBind();
        ad.registerViewForInteraction((ViewGroup) container, clickViews, creativeViews, new TTVfObject.VfInteractionListener() {
            @Override
            public void onClicked(View view, TTVfObject clicked) {
                AdEventListener listener = getEventListener();
                if (listener != null) listener.onAdClick();
            }

            @Override
            public void onShow(TTVfObject shown) {
                AdEventListener listener = getEventListener();
                if (listener != null) listener.onAdShow();
            }
        });
        return container;
    }
}
