package ad.feed.impl;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;
import adkit.vendor.sdk.AdResponse;

/** The content of a hezan splash answer: that of its first ad. */
public class AdDataMapperV2 {
    private AdDataMapperV2() {
    }

    public static AdContext toAdInfo(AdResponse response) {
        if (response.getAds() == null || response.getAds().isEmpty()) return new AdInfo();
        return AdDataMapper.toAdInfo(response.getAds().get(0));
    }
}
