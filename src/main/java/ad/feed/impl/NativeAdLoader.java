/*
 * Loads native ads through the vendor AdApi on behalf of the mediation layer. loadAd copies the
 * mediation request's fields into a vendor AdRequest and starts the load. It then turns each
 * vendor outcome into one call on the supplied SplashListener2: a loaded response becomes
 * onSuccess with the caller's container and a LoadedNativeAd wrapper, and errors and timeouts
 * become onFailed.
 */
package ad.feed.impl;

import android.app.Activity;
import android.view.ViewGroup;

import ads.sdk.mediation.core.api.loader.AdNetworkLoader;
import ad.mediation.sdk.core.api.listener.SplashListener2;
import ad.mediation.waterfall.loader.AdRequest2;
import adkit.vendor.sdk.AdApi;
import adkit.vendor.sdk.AdManager;
import adkit.vendor.sdk.AdRequest;
import adkit.vendor.sdk.AdResponse;

/**
 * 原生广告加载器
 */
public class NativeAdLoader implements AdNetworkLoader {

    @Override
    public void loadAd(Activity activity, AdRequest2 req, final ViewGroup adContainer, final SplashListener2 callback) {

        // The Activity is used only to reach its application context for the AdManager lookup.
        AdManager manager = AdManager.getInstance(activity.getApplicationContext());
        AdApi adLoader = manager.getAdApi();
        // The request type is fixed at 1; every other field is copied unchanged from the mediation
        // request.
        AdRequest adRequest = new AdRequest.Builder()
                .setType(1)
                .setCodeId(req.adUnitId)
                .setAdCount(req.adCount)
                .setImageWidth(req.imageWidth)
                .setImageHeight(req.imageHeight)
                .setImageMode(req.imageMode)
                .setExpressWidth(req.expressWidth)
                .setExpressHeight(req.expressHeight)
                .setUserId(req.userId)
                .setExtraData(req.extraData)
                .setPriceFloor(req.priceFloor)
                .build();

        adLoader.loadNativeAd(adRequest, new AdApi.NativeLoadListener() {
            @Override
            public void onError(int code, String msg) {
                // With a null callback every outcome is dropped, but the load is still started.
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }

            @Override
            public void onLoaded(AdResponse adResponse) {
                if (callback != null) {
                    // The wrapper is built only when a callback exists, and it holds the raw
                    // response, the ad info mapped from it and the callback.
                    LoadedNativeAd wrapperAd = new LoadedNativeAd(adResponse, AdDataMapperV2.toAdInfo(adResponse), callback);
                    callback.onSuccess(adContainer, wrapperAd);
                }
            }

            @Override
            public void onTimeout() {
                if (callback != null) {
                    // A timeout carries no vendor code, so it is reported as -3 with the message
                    // "timeout".
                    callback.onFailed(-3, "timeout");
                }
            }
        });
    }

    @Override
    public void cancel() {

    }
}
