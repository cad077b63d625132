package com.bykv.vk.openvk;

import android.app.Activity;

import java.util.Map;

/** Stand-in for the CSJ (Pangle) ad SDK's full-screen video (not available); the stand-in SDK never loads one. */
public interface TTFullVideoObject {
    Map<String, Object> getMediaExtraInfo();

    void setFullScreenVideoObjectListener(FullScreenVideoListener listener);

    void showFullVideoVs(Activity activity);

    interface FullScreenVideoListener {
        void onShow();

        void onVideoBarClick();

        void onClose();
    }
}
