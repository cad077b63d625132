/*
 * Loads a Baidu banner by posting a BannerLoadTask to the main thread, and turns the SDK view that
 * the load yields into a BdBannerAdView wrapper through a static bridge that BannerViewListener
 * calls.
 */
package adapter.baidu.express;

import android.content.Context;
import android.os.Handler;

import com.baidu.mobads.sdk.api.AdView;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoader2;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.HandlerPoster;

public class BaiduBannerLoader implements AdLoader2<BdBannerAdView> {
    @Override
    public void load(Context context, AdRequest2 request, AdLoadCallback<BdBannerAdView> callback) {
        Handler mainThreadPoster = ServiceLocator.get(HandlerPoster.class)
                .getMainHandler();
        Runnable loadTask = new BannerLoadTask(this, callback, request);
        // Posted at the front of the main queue, so the view is built on the UI thread ahead of
        // any messages already waiting.
        mainThreadPoster.postAtFrontOfQueue(loadTask);
    }

    private BdBannerAdView createWrapper(AdView adView, AdRequest2 request) {
        return new BdBannerAdView(adView);
    }

    /**
     * Static entry point used by BannerViewListener once the SDK reports the view ready.
     */
    public static BdBannerAdView createBannerAd(BaiduBannerLoader loader, AdView adView, AdRequest2 request) {
        return loader.createWrapper(adView, request);
    }

    /**
     * One holder is shared by a load task's listener. It stays empty until onAdReady stores the
     * wrapper, and click, show and close events that arrive before then are dropped.
     */
    public static class BannerHolder {
        BdBannerAdView bannerAd;
    }

}
