package ad.video.adapter;

import com.kwad.sdk.api.KsRewardVideoAd;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

/** A Kuaishou reward video's content as the materials read it; the SDK exposes none of it. */
public class RewardAdAdapter {
    private RewardAdAdapter() {
    }

    public static AdContext adapt(KsRewardVideoAd ad) {
        return new AdContext() {
        };
    }
}
