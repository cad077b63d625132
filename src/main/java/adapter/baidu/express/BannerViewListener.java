/*
 * Turns Baidu AdView events into mediation results. A ready view is wrapped and reported through
 * the load task's callback as a one-element list, and a failure becomes an error with code -1.
 * Click, show and close events are forwarded to the wrapper in the shared holder, but only after
 * onAdReady has stored it.
 */
package adapter.baidu.express;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ad.mediation.waterfall.loader.AdError2;

public class BannerViewListener implements AdViewListener {

    private final BaiduBannerLoader.BannerHolder holder;

    private final BannerLoadTask loadTask;

    public BannerViewListener(BannerLoadTask loadTask, BaiduBannerLoader.BannerHolder holder) {
        this.loadTask = loadTask;
        this.holder = holder;
    }

    @Override
    public void onAdClick(JSONObject jsonObject) {
        if (holder.bannerAd != null) {
            holder.bannerAd.notifyClick();
        }
    }

    @Override
    public void onAdClose(JSONObject jsonObject) {
        if (holder.bannerAd != null) {
            holder.bannerAd.notifyClose();
        }
    }

    @Override
    public void onAdFailed(String reason) {
        AdError2 error = new AdError2(-1, reason);
        // Unlike BannerLoadTask, this calls the callback without a null check.
        loadTask.callback.onLoadFailed(error);
    }

    @Override
    public void onAdReady(AdView adView) {
        // A null view is reported as a failure with the message "unknown".
        if (adView != null) {
            List<BdBannerAdView> adsList = new ArrayList<>(1);
            // Stored in the holder before the callback runs, so click, show and close events that
            // follow reach this wrapper.
            holder.bannerAd = BaiduBannerLoader
                    .createBannerAd(loadTask.loader, adView, loadTask.request);
            adsList.add(holder.bannerAd);
            loadTask.callback.onLoaded(adsList);
        } else {
            AdError2 error = new AdError2(-1, "unknown");
            loadTask.callback.onLoadFailed(error);
        }
    }

    @Override
    public void onAdShow(JSONObject jsonObject) {
        if (holder.bannerAd != null) {
            holder.bannerAd.notifyShow();
        }
    }

    @Override
    public void onAdSwitch() {

    }


}
