package com.selratec.sdk.client.interstitial;

import com.selratec.sdk.client.AdCommonListener;
import com.selratec.sdk.client.AdController;
import com.selratec.sdk.client.AdError;
import com.selratec.sdk.client.l.CLTLG;

import java.util.Map;

public interface InterstitialAdListener extends AdCommonListener {

    InterstitialAdListener EMPTY = new InterstitialAdListener() {

        public static final String TAG = "InterstitialAdListener_Empty";

        @Override
        public void onAdLoaded(AdController controller) {
            CLTLG.i(TAG, "onAdLoaded enter");
        }

        @Override
        public void onAdShow() {
            CLTLG.i(TAG, "onAdShow enter");
        }

        @Override
        public void onAdExposure() {
            CLTLG.i(TAG, "onAdExposure enter");
        }

        @Override
        public void onAdError(AdError error) {
            CLTLG.i(TAG, "onAdError = " + ((error != null) ? error.toString() : "empty"));
        }

        @Override
        public void onAdClicked() {
            CLTLG.i(TAG, "onAdClicked enter");
        }

        @Override
        public void onAdDismissed() {
            CLTLG.i(TAG, "onAdDismissed enter");
        }

        @Override
        public void onReward(Map<String, Object> arg) {
            CLTLG.i(TAG, "onReward enter");
        }

        @Override
        public void onAdVideoPlay() {
            CLTLG.i(TAG, "onAdVideoPlay enter");
        }

        @Override
        public void onAdVideoComplete() {
            CLTLG.i(TAG, "onAdVideoComplete enter");
        }

        @Override
        public String toString() {
            return TAG;
        }

    };

    void onAdClicked();

    void onAdDismissed();

    void onAdExposure();

    void onAdLoaded(AdController controller);

    void onAdShow();

    /** 广告视频开始播放
     */
    void onAdVideoPlay();

    /** 广告视频播放完成
     */
    void onAdVideoComplete();

    /** 奖励回调
     */
    void onReward(Map<String, Object> arg);
}
