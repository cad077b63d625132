package com.kwad.sdk.api;

import android.app.Activity;

/** Stand-in for the Kuaishou ad SDK's full-screen video (not available); the stand-in SDK never loads one. */
public interface KsFullScreenVideoAd {
    int getECPM();

    void setBidEcpm(int price);

    boolean isAdEnable();

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config);

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
