/*
 * Callback contract an app implements to hear about a splash ad's lifecycle: show, exposure,
 * click, dismissal, reward and error. EMPTY is a ready-made implementation that only logs each
 * callback under its TAG, so a caller can hold it in place of a real listener and invoke callbacks
 * without null checks.
 */
package com.selratec.sdk.client.splash;

import com.selratec.sdk.client.AdCommonListener;
import com.selratec.sdk.client.AdError;
import com.selratec.sdk.client.l.CLTLG;

import java.util.Map;

import app.common.util.ClickThrottle;

/**
 * 开屏广告监听器
 * 接入开屏广告，必须要实现此接口
 */
public interface SplashAdListener extends AdCommonListener {

    /**
     * Each method writes one info log line; onAdError logs the error's toString, or "empty" when
     * given null, so a null error is never dereferenced here.
     */
    SplashAdListener EMPTY = new SplashAdListener() {
        public static final String TAG = "SLSADEYLSN";

        @Override
        public void onAdExposure() {
            CLTLG.i(TAG, "ONADEPS enter");
        }

        @Override
        public void onReward(Map<String, Object> data) {
            CLTLG.i(TAG, "ONREWARD enter");
        }

        @Override
        public void onAdError(AdError error) {
            CLTLG.i(TAG, ClickThrottle.newBuilder("ONADER = ").append(error != null ? error.toString() : "empty").toString());
        }

        @Override
        public void onAdDismissed() {
            CLTLG.i(TAG, "ONADDD enter");
        }

        @Override
        public void onAdClicked() {
            CLTLG.i(TAG, "ONADCD enter");
        }

        @Override
        public void onAdShow() {
            CLTLG.i(TAG, "ONADSW enter");
        }
    };

    void onAdClicked();

    /**
     * activity消失时回执
     */
    void onAdDismissed();

    @Override
    void onAdError(AdError error);

    void onAdExposure();

    /**
     * 广告展示回执
     */
    void onAdShow();

    /**
     * The map is received as is; the EMPTY implementation above ignores its contents.
     */
    void onReward(Map<String, Object> data);

}
