/*
 * Loads a splash ad through the selratec SDK and relays its lifecycle to a SplashListener2. On
 * success, the SDK controller is wrapped in an AdControllerWrapper, stored in the listener field
 * and handed to the caller. Show, dismiss, skip, click and countdown events from the same SDK
 * listener are then forwarded. onAdShow passes back the stored wrapper.
 */
package splash.ad;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.selratec.sdk.client.AdController;
import com.selratec.sdk.client.AdError;
import com.selratec.sdk.client.AdRequest;
import com.selratec.sdk.client.splash.SplashAdListener2;

import java.util.Map;

import ads.sdk.mediation.core.adapter.network.AdBindConfig;
import ad.mediation.sdk.core.waterfall.bridge.AdContext;
import ads.sdk.mediation.core.api.loader.AdNetworkLoader;
import ad.mediation.sdk.core.api.listener.SplashListener2;
import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdRequest2;

/**
 * Description：开屏-广告加载者
 */
public class SplashAdLoader implements AdNetworkLoader {

    /**
     * Holds the last loaded wrapper, which onAdShow reads; a second loadSplash on the same loader
     * replaces it.
     */
    private AdCandidate listener;
    @Override
    public void loadSplash(Activity activity, AdRequest2 request, ViewGroup adContainer, SplashListener2 onLoadListener) {
        // The request uses a 5,000 ms timeout and loads data only, so the ad is displayed later
        // through AdControllerWrapper.showAd.
        AdRequest adRequest = new AdRequest.Builder(activity)
                .setCodeId(request.adUnitId)
                .setTimeoutMs(5_000)
                .setOnlyLoadData(true)
                .build();
        adRequest.loadSplashAd(new SplashAdListener2() {
            @Override
            public void onAdLoaded(AdController adEntity) {
                // With no listener, the loaded ad is discarded and no wrapper is stored.
                if (onLoadListener == null) {
                    return;
                }
                AdContext adContext = new AdBindConfig();
                adContext.setType(1);
                AdControllerWrapper controllerWrapper = new AdControllerWrapper(adEntity, adContext);
                listener = controllerWrapper;
                onLoadListener.onAdLoaded(adContainer, controllerWrapper);
            }

            @Override
            public void onReward(Map<String, Object> rewards) {
                //ignore
            }

            @Override
            public void onAdError(AdError error) {
                if (onLoadListener == null) {
                    return;
                }
                int errorCode;
                String errorMsg;
                // A null SDK error is reported as -1 with "unknown".
                if (error != null) {
                    errorCode = error.getErrorCode();
                    errorMsg = error.getErrorMessage();
                } else {
                    errorCode = -1;
                    errorMsg = "unknown";
                }
                onLoadListener.onError(errorCode, errorMsg);
            }

            @Override
            public void onAdShow() {
                if (onLoadListener != null) {
                    onLoadListener.onAdShow(adContainer, listener);
                }
            }

            @Override
            public void onAdDismissed() {
                if (onLoadListener != null) {
                    onLoadListener.onAdDismissed();
                }
            }

            @Override
            public void onAdSkip() {
                if (onLoadListener != null) {
                    onLoadListener.onAdSkip();
                }
            }

            @Override
            public void onAdClicked() {
                if (onLoadListener != null){
                    onLoadListener.onAdClicked();
                }
            }

            @Override
            public void onAdExposure() {
                //ignore
            }

            @Override
            public void onAdTick(long leftTime) {
                if (onLoadListener != null) {
                    onLoadListener.onAdTick(leftTime);
                }
                // At zero, the caller gets onAdTick(0) first and then onTimeOver.
                if (leftTime == 0) {
                    if (onLoadListener != null) {
                        onLoadListener.onTimeOver();
                    }
                }
            }
        });
    }

    @MainThread
    @Override
    public void cancel() {

    }
}
