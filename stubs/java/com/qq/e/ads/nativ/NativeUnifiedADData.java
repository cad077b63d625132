package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/** Stand-in for the Tencent GDT ad SDK's native ad data (not available); the stand-in SDK never loads one. */
public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    int getAdPatternType();

    boolean isAppAd();

    int getAppStatus();

    int getProgress();

    int getECPM();

    String getECPMLevel();

    NativeUnifiedADAppMiitInfo getAppMiitInfo();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews);

    void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener);

    void setNativeAdEventListener(NativeADEventListener listener);

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String adnId);

    void stopVideo();

    void pauseVideo();

    void resumeVideo();

    void resume();

    void destroy();
}
