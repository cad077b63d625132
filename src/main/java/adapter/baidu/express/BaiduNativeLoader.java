/*
 * Loads Baidu portrait video native ads and converts them for the waterfall. The request is sized
 * from the AdRequest2 width and height and sent through BaiduNativeManager. The SDK listener turns
 * results into either a list of BaiduNativeProvider wrappers or an AdError2. The fail and no-ad
 * callbacks both pass the SDK's code and message on unchanged, while the click, landing page and
 * video download callbacks are ignored.
 */
package adapter.baidu.express;

import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoader2;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.waterfall.loader.NativeAd2;

public class BaiduNativeLoader implements AdLoader2<NativeAd2> {

    @Override
    public void loadAd(Context context, AdRequest2 request, AdLoadCallback<NativeAd2> callback) {
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .setWidth(request.width).setHeight(request.height)
                .build();
        BaiduNativeManager adManage = new BaiduNativeManager(context, request.adUnitId);
        adManage.loadPortraitVideoAd(requestParameters, new BaiduNativeManager.PortraitVideoAdListener() {

            @Override
            public void onAdClick() {

            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // This list is null when the SDK returns nothing, and onLoaded receives it as it
                // is.
                List<NativeAd2> adList = convertResponses(request, list);
                callback.onLoaded(adList);
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onNativeFail(int i, String s) {
                AdError2 ade = new AdError2(i, s);
                callback.onError(ade);
            }

            @Override
            public void onNoAd(int i, String s) {
                AdError2 ade = new AdError2(i, s);
                callback.onError(ade);
            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }
        });
    }

    private List<NativeAd2> convertResponses(AdRequest2 adRequest, List<NativeResponse> list) {
        // Null or empty input yields null rather than an empty list, while a non-empty input whose
        // entries all have unsupported types yields an empty list.
        if (list == null || list.isEmpty()) return null;
        List<NativeAd2> indata = new ArrayList<>(list.size());
        NativeAd2 adData;
        for (NativeResponse response : list) {
            // Each response is wrapped first so that its mapped material type can be checked.
            adData = new BaiduNativeProvider(response);
            // -1 marks an unsupported material type
            if (adData.getMaterialType() != -1) {
                indata.add(adData);
            }
        }
        return indata;
    }

}
