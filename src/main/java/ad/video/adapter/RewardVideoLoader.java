package ad.video.adapter;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.waterfall.loader.AdSource;
import ad.sdk.util.AdConfig;
import ad.sdk.util.HandlerPoster;
import app.ads.mediation.bridge.AdLoader2;

/** Loads Kuaishou reward videos for the request's position and wraps them as RewardVideoAdWrapper. */
public class RewardVideoLoader implements AdLoader2<AdSource> {

    @Override
    public void loadAd(Context context, AdRequest2 request, AdLoadCallback<AdSource> callback) {
        long positionId = ServiceLocator.get(AdConfig.class).getLong(request.adUnitId, 0L);
        if (positionId <= 0) {
            ServiceLocator.get(HandlerPoster.class).getHandler().postAtFrontOfQueue(
                    () -> callback.onError(new AdError2(90001, "广告位配置错误")));
            return;
        }
        KsAdSDK.getLoadManager().loadRewardVideoAd(new KsScene.Builder(positionId).build(),
                new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        callback.onError(new AdError2(code, message, new KsErrorInfo(code, message)));
                    }

                    @Override
                    public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                    }

                    @Override
                    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                        if (list == null || list.isEmpty()) {
                            callback.onError(new AdError2(90002, "no ad"));
                            return;
                        }
                        List<AdSource> ads = new ArrayList<>(list.size());
                        for (KsRewardVideoAd ad : list) {
                            ads.add(new RewardVideoAdWrapper(ad));
                        }
                        callback.onLoaded(ads);
                    }
                });
    }
}
