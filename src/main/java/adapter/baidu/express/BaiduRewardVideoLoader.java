/*
 * Loads a Baidu reward video and reports the result once through the mediation load callback. A
 * Logger created for each load receives show, click, close and reward events. The same Logger is
 * later handed to the BaiduRewardVideoAd wrapper, so events after the load reach it. A holder
 * shared with the anonymous SDK listener carries the callback and the SDK ad. Clearing the
 * callback ensures the success or failure result is delivered at most once.
 */
package adapter.baidu.express;

import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoader2;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdRequest2;

public class BaiduRewardVideoLoader implements AdLoader2<BaiduRewardVideoAd> {
    @Override
    public void load(Context context, AdRequest2 request, AdLoadCallback<BaiduRewardVideoAd> callback) {
        Logger logger = new Logger();
        // The holder lets the listener reach the SDK ad, whose reference is stored only after the
        // constructor that receives the listener returns.
        RewardVideoHolder holder = new RewardVideoHolder();
        holder.callback = callback;
        holder.rewardAd = new RewardVideoAd(context, request.adUnitId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdShow() {
                logger.onShow();
            }

            @Override
            public void onAdClick() {
                logger.onClick();
            }

            @Override
            public void onAdClose(float v) {
                logger.onClose();
            }

            @Override
            public void playCompletion() {

            }

            @Override
            public void onAdSkip(float v) {

            }

            @Override
            public void onAdFailed(String s) {
                // The first failure goes to the load callback, which is then cleared; failures
                // after that, or after a successful load, go to the logger instead.
                if (holder.callback != null) {
                    holder.callback.onLoadFailed(new AdError2(-1, s));
                    holder.callback = null;
                } else {
                    logger.onError(-1, s);
                }
            }

            // Success is reported when the video download succeeds, not from onAdLoaded, and the
            // ad arrives wrapped in a one-element list.
            @Override
            public void onVideoDownloadSuccess() {
                AdLoadCallback<BaiduRewardVideoAd> cb = holder.callback;
                RewardVideoAd rewardVideoAd = holder.rewardAd;
                if (rewardVideoAd != null && cb != null) {
                    BaiduRewardVideoAd ad = new BaiduRewardVideoAd(rewardVideoAd, logger);
                    List<BaiduRewardVideoAd> ads = new ArrayList<>();
                    ads.add(ad);

                    cb.onLoaded(ads);
                }
                // Cleared whether or not a result was delivered, so later download or failure
                // events cannot report the load again.
                holder.callback = null;
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onRewardVerify(boolean b) {
                logger.onRewardVerify(b);
            }
        }, false);
        // Called after holder.rewardAd is set, so listener callbacks fired by the load can find
        // the ad.
        holder.rewardAd.load();

    }

    public static class RewardVideoHolder {
        public RewardVideoAd rewardAd;

        public AdLoadCallback<BaiduRewardVideoAd> callback;

        /**
         * Private, so only the enclosing loader creates holders.
         */
        private RewardVideoHolder() {}
    }

}
