/*
 * Loads full-screen video ads through the SDK's load manager and reports them to the mediation
 * callback. loadAd first looks up a numeric position id for the ad unit in AdConfig. A missing or
 * non-positive id fails with error 90001 through the handler, and the SDK is never called.
 * Otherwise the SDK's error is wrapped in a KsErrorInfo, or the loaded list goes through
 * convertAds to toAdList.
 */
package ad.video.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.AdConfig;
import ad.sdk.util.HandlerPoster;
import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoader2;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdInfo;
import ad.mediation.waterfall.loader.AdRequest2;

/**
 * 快手全屏视频加载器。
 */
public class FullScreenVideoLoader implements AdLoader2<AdInfo> {

    @Override
    public void loadAd(Context context, AdRequest2 request,
                       AdLoadCallback<AdInfo> callback) {
        final AdConfig adConfig = ServiceLocator.get(AdConfig.class);
        // Defaults to 0 when the ad unit has no entry, so an unconfigured unit takes the error
        // branch.
        long positionId = adConfig.getLong(request.adUnitId, 0L);
        if (positionId <= 0) {
            final HandlerPoster handlerPoster =
                    ServiceLocator.get(HandlerPoster.class);
            // The error is delivered later via the handler instead of inside loadAd, ahead of
            // already queued messages; the return keeps the SDK request from being made.
            handlerPoster.getHandler()
                    .postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            AdError2 error = new AdError2(90001, "广告位配置错误");
                            callback.onError(error);
                        }
                    });
            return;
        }
        KsScene scene = new KsScene.Builder(positionId).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene,
                new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        KsErrorInfo ksError =
                                new KsErrorInfo(code, message);
                        // The SDK's own code and message become the error's code and message.
                        AdError2 error = new AdError2(code, message, ksError);
                        callback.onError(error);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                        // A null or empty list reaches onLoaded as null rather than an empty list.
                        List<AdInfo> ads = convertAds(
                                FullScreenVideoLoader.this, request, list);
                        callback.onLoaded(ads);
                    }

                    @Override
                    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

                    }
                });
    }

    /**
     * Wraps each SDK ad in a FullScreenVideoAdWrapper in order, so three ads give a three-element
     * list. The request is not read.
     */
    private List<AdInfo> toAdList(
            AdRequest2 request,List<KsFullScreenVideoAd> list) {
        if (null == list || list.isEmpty()) {
            return null;
        }
        ArrayList<AdInfo> ads = new ArrayList<>(list.size());
        for (KsFullScreenVideoAd ad : list) {
            ads.add(new FullScreenVideoAdWrapper(ad));
        }
        return ads;
    }

    /**
     * Static bridge that lets the anonymous listener reach toAdList; raw List types pass the SDK
     * list through without casts.
     */
    public static List convertAds(
            FullScreenVideoLoader loader, AdRequest2 request, List list) {
        return loader.toAdList(request,list);
    }
}
