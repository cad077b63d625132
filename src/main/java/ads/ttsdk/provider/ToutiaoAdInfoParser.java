package ads.ttsdk.provider;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfObject;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

/** A CSJ ad's content as the materials read it; a rendered (express) ad exposes none. */
public class ToutiaoAdInfoParser {
    private ToutiaoAdInfoParser() {
    }

    public static AdContext parse(TTNtExpressObject ad) {
        return new AdInfoHolder();
    }

    public static AdContext parse(TTVfObject ad) {
        AdInfoHolder info = new AdInfoHolder();
        info.setTitle(ad.getTitle());
        info.setDesc(ad.getDescription());
        info.setImageMode(ad.getImageMode());
        return info;
    }
}
