/*
 * Runs on the main thread to build a Baidu banner view for a load request. It attaches that view
 * to the current top activity and leaves the outcome to a BannerViewListener. The task keeps the
 * loader, callback and request so that the listener can read them when the SDK answers.
 */
package adapter.baidu.express;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;

import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.ActivityHelper;

public class BannerLoadTask implements Runnable {

    public final BaiduBannerLoader loader;
    public final AdLoadCallback callback;
    public final AdRequest2 request;

    public BannerLoadTask(BaiduBannerLoader loader, AdLoadCallback callback, AdRequest2 request) {
        this.loader = loader;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void run() {
        Activity currentActivity = ServiceLocator.get(ActivityMonitor.class)
                .getTopActivity();
        // An AdView needs a live Activity, so a missing or finishing top activity fails the load
        // with "activity not alive"; a null callback is skipped.
        if (currentActivity == null || !ServiceLocator.get(ActivityHelper.class).isActivityAlive(currentActivity)) {
            if (callback != null) {
                AdError2 error = new AdError2(-1, "activity not alive");
                callback.onLoadFailed(error);
            }
            return;
        }

        BaiduBannerLoader.BannerHolder holder = new BaiduBannerLoader.BannerHolder();
        AdView adView = new AdView(currentActivity, request.adUnitId);
        adView.setListener(new BannerViewListener(this, holder));
        // The view is kept invisible while it sits in the activity's content root; the loaded view
        // reaches the listener through onAdReady.
        adView.setVisibility(View.INVISIBLE);
        // Assumes the content view is a ViewGroup; the cast is not checked.
        ViewGroup rootView = (ViewGroup) currentActivity.findViewById(android.R.id.content);
        rootView.addView(adView);
    }
}
