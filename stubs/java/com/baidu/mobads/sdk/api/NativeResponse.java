package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/** Stand-in for the Baidu Mobads SDK's native ad response (the members the adapters read). */
public interface NativeResponse {
    enum MaterialType {
        NORMAL, HTML, VIDEO
    }

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    String getVideoUrl();

    String getAppPackage();

    String getBrandName();

    List<String> getMultiPicUrls();

    int getMainPicWidth();

    int getMainPicHeight();

    int getStyleType();

    MaterialType getMaterialType();

    boolean isNeedDownloadApp();

    int getDownloadStatus();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    void biddingSuccess(String price);

    void biddingFail(String reason);

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
