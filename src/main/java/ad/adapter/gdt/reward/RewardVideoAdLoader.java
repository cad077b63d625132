/*
 * Loads a reward video through the SDK and reports one RewardVideoAdAdapter to the mediation load
 * callback. Each load creates its own dispatcher and adapter, and a Holder that the anonymous SDK
 * listener shares with this method. The load callback is one-shot. It fires with the adapter once
 * the video is cached, or with an error before then, and is cleared afterwards. After that, errors
 * and playback events go to the dispatcher and adapter instead.
 */
package ad.adapter.gdt.reward;

import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoader2;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdRequest2;

/**
 * 激励视频AdLoader
 */
public class RewardVideoAdLoader implements AdLoader2<RewardVideoAdAdapter> {

    @Override
    public void load(Context ct, AdRequest2 request2, AdLoadCallback<RewardVideoAdAdapter> callback) {

        loadRewardAd(ct, request2, callback);
    }

    private void loadRewardAd(Context ct, AdRequest2 request2, AdLoadCallback<RewardVideoAdAdapter> callback) {
        // Holder lets the listener reach the RewardVideoAD created in the same expression, and
        // lets it clear the callback after use.
        final Holder holder = new Holder();
        holder.callback = callback;
        final AdEventDispatcher dispatcher = new AdEventDispatcher();
        final RewardVideoAdAdapter adapter = new RewardVideoAdAdapter(dispatcher);
        holder.ad = new RewardVideoAD(ct, request2.adUnitId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {

            }

            @Override
            public void onVideoCached() {
                RewardVideoAD ad = holder.ad;
                // Binding parses the ad's template data before the adapter is handed to the
                // caller.
                adapter.bindAd(ad);
                AdLoadCallback<RewardVideoAdAdapter> adLoaderCallback = holder.callback;
                if (ad != null && adLoaderCallback != null) {

                    List<RewardVideoAdAdapter> list = new ArrayList<>();
                    list.add(adapter);
                    adLoaderCallback.onLoaded(list);
                }
                // Cleared even when nothing was reported, so later errors count as display errors.
                holder.callback = null;
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                dispatcher.markReady();
            }

            @Override
            public void onADClick() {
                dispatcher.notifyClick();
            }

            @Override
            public void onVideoComplete() {
                adapter.setVideoComplete(true);
            }

            @Override
            public void onADClose() {
                dispatcher.notifyComplete();
            }

            @Override
            public void onADShow() {

                // Uses the content view captured by the adapter's lifecycle callback when the ad
                // activity became ready.
                adapter.bindContentView(RewardVideoAdAdapter.contentView);
                dispatcher.notifyExposure();

            }

            @Override
            public void onError(com.qq.e.comm.util.AdError adError) {
                int code;
                // A null error is reported as code -1 with message "unknown".
                if (adError == null) {
                    code = -1;
                } else {
                    code = adError.getErrorCode();
                }
                String msg;
                if (adError == null) {
                    msg = "unknown";
                } else {
                    msg = adError.getErrorMsg();
                }

                // 加载阶段的错误交给加载回调，展示阶段的错误交给事件分发
                AdLoadCallback<RewardVideoAdAdapter> adLoaderCallback = holder.callback;
                if (adLoaderCallback != null) {
                    adLoaderCallback.onFailed(new AdError2(code, msg));
                    holder.callback = null;
                    return;
                }
                dispatcher.notifyLoss(code, msg);
            }
        });
        RewardVideoAD rewardvideoAD = holder.ad;
        // Must be called after the listener and holder are set up, because callbacks read
        // holder.ad and holder.callback.
        rewardvideoAD.loadAD();

    }

    public static class Holder {

        public AdLoadCallback<RewardVideoAdAdapter> callback;
        public RewardVideoAD ad;
    }

}
