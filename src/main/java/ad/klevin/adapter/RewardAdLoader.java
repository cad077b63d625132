/*
 * Loads one Klevin reward video for a mediation request and reports it through the given
 * AdLoadCallback. The request's adUnitId is looked up in AdConfig to get the numeric position id.
 * A missing or non-positive id ends in error 90001 without calling the SDK. A loaded RewardAd is
 * wrapped as a single KlevinRewardItem in a list.
 */
package ad.klevin.adapter;

import android.content.Context;
import android.os.Handler;

import com.tencent.klevin.ads.ad.RewardAd;
import com.tencent.klevin.ads.ad.RewardAdRequest;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoader2;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.waterfall.loader.AdSource;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.AdConfig;
import ad.sdk.util.HandlerPoster;

/**
 * 激励视频加载器
 */
public class RewardAdLoader implements AdLoader2<AdSource> {

    @Override
    public void load(Context context, final AdRequest2 request, final AdLoadCallback<AdSource> callback) {
        // 获取广告配置
        AdConfig adConfig = ServiceLocator.get(AdConfig.class);
        // The default of 0 sends an unconfigured unit into the error branch below.
        long posId = adConfig.getLong(request.adUnitId, 0L);
        
        if (posId <= 0) {
            Handler handler = ServiceLocator.get(HandlerPoster.class).getHandler();
            // The error is posted rather than called directly, so the callback runs after load
            // returns, ahead of other queued messages on that handler.
            handler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    AdError2 err = new AdError2(90001, "广告位配置错误");
                    callback.onError(err);
                }
            });
            return;
        }

        // 设置广告请求参数
        RewardAdRequest.Builder builder = new RewardAdRequest.Builder();
        builder.setPosId(posId).setAdCount(1);
        
        RewardAdRequest adRequest = builder.build();
        
        // 创建回调并加载广告
        RewardAd.load(adRequest, new RewardAd.RewardAdLoadListener() {
            @Override
            public void EWEQwQWeW(RewardAd ad) {
                List<AdSource> ads = buildAdList(request, ad);
                callback.onLoaded(ads);
            }

            @Override
            public void QWqWe(RewardAd ad) {
            }

            @Override
            public void eEWwQQE(int code, String message) {
                AdError2 err = new AdError2(code, message);
                callback.onError(err);
            }

            // Casts the payload to RewardAd and hands it to the direct load callback, so both
            // paths end in onLoaded.
            @Override
            public void WEWe(Object data) {
                RewardAd ad = (RewardAd) data;
                EWEQwQWeW(ad);
            }
        });
    }

    /**
     * 包装广告对象到统一的 AdSource 列表
     */
    private List<AdSource> buildAdList(AdRequest2 request, RewardAd rewardAd) {
        // A null ad yields null rather than an empty list, and that null is passed on to onLoaded.
        if (rewardAd == null) {
            return null;
        }
        
        List<AdSource> list = new ArrayList<>(1);
        list.add(new KlevinRewardItem(rewardAd));
        return list;
    }
}
