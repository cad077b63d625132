package com.bykv.vk.openvk;

import android.view.View;

import java.util.Map;

/** Stand-in for the CSJ (Pangle) ad SDK's splash (not available); the stand-in SDK never loads one. */
public interface TTSplashVf {
    View getSplashView();

    Map<String, Object> getMediaExtraInfo();

    void setSplashInteractionListener(SplashInteractionListener listener);

    interface SplashInteractionListener {
        void onClicked(View view, int type);

        void onShow(View view, int type);

        void onSkip();

        void onTimeOver();
    }
}
