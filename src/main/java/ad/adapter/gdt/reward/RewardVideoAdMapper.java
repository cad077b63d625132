package ad.adapter.gdt.reward;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

/** A GDT reward video's content as the materials read it; the SDK exposes none of it. */
public class RewardVideoAdMapper {
    public static AdContext buildRewardVideo(RewardVideoAD ad) {
        return new AdInfoImpl();
    }
}
