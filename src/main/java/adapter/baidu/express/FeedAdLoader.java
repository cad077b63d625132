package adapter.baidu.express;

import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdData;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdRequest2;
import app.ads.mediation.bridge.AdLoader2;

/** Loads Baidu feed ads and passes them on as BaiduNativeProvider; unknown material is left out. */
public class FeedAdLoader implements AdLoader2<AdData> {
    @Override
    public void loadAd(Context context, AdRequest2 request, AdLoadCallback<AdData> callback) {
        RequestParameters params = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        new BaiduNativeManager(context, request.adUnitId).loadFeedAd(params, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> responses) {
                List<AdData> ads = new ArrayList<>();
                if (responses != null) {
                    for (NativeResponse response : responses) {
                        BaiduNativeProvider ad = new BaiduNativeProvider(response);
                        if (ad.getMaterialType() != -1) ads.add(ad);
                    }
                }
                callback.onLoaded(ads);
            }

            @Override
            public void onNativeFail(int code, String message) {
                callback.onError(new AdError2(code, message));
            }

            @Override
            public void onNoAd(int code, String message) {
                callback.onError(new AdError2(code, message));
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onLpClosed() {
            }
        });
    }
}
