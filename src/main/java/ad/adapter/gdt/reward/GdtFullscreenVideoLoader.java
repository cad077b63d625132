package ad.adapter.gdt.reward;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdInfo;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import ad.sdk.util.ActivityHelper;
import ad.sdk.util.HandlerPoster;
import app.ads.mediation.bridge.AdLoader2;

/** Loads a GDT full-screen video on the top activity and wraps it as a GdtInterstitialAdapter. */
public class GdtFullscreenVideoLoader implements AdLoader2<AdInfo> {

    @Override
    public void loadAd(Context context, AdRequest2 request, AdLoadCallback<AdInfo> callback) {
        ServiceLocator.get(HandlerPoster.class).getHandler().postAtFrontOfQueue(() -> {
            Activity activity = ServiceLocator.get(ActivityMonitor.class).getTopActivity();
            if (activity == null || !ServiceLocator.get(ActivityHelper.class).isActivityAlive(activity)) {
                callback.onError(new AdError2(-1, "activity not alive"));
                return;
            }
            GdtInterstitialAdapter[] ad = new GdtInterstitialAdapter[1];
            UnifiedInterstitialAD[] sdkAd = new UnifiedInterstitialAD[1];
            sdkAd[0] = new UnifiedInterstitialAD(activity, request.adUnitId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                }

                @Override
                public void onVideoCached() {
                    ad[0] = new GdtInterstitialAdapter(activity, sdkAd[0]);
                    List<AdInfo> list = new ArrayList<>(1);
                    list.add(ad[0]);
                    callback.onLoaded(list);
                }

                @Override
                public void onNoAD(AdError error) {
                    callback.onError(new AdError2(-1, error == null ? "unknown" : error.getErrorMsg()));
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onADExposure() {
                    if (ad[0] != null) ad[0].notifyAdShow();
                }

                @Override
                public void onADClicked() {
                    if (ad[0] != null) ad[0].notifyAdClick();
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADClosed() {
                    if (ad[0] != null) ad[0].notifyAdClose();
                }

                @Override
                public void onRenderSuccess() {
                }

                @Override
                public void onRenderFail() {
                }
            });
            sdkAd[0].loadFullScreenAD();
        });
    }
}
