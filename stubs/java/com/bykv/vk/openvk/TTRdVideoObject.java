package com.bykv.vk.openvk;

import android.app.Activity;

import java.util.Map;

/** Stand-in for the CSJ (Pangle) ad SDK's reward video (not available); the stand-in SDK never loads one. */
public interface TTRdVideoObject {
    Map<String, Object> getMediaExtraInfo();

    void setRdVrInteractionListener(RdVrInteractionListener listener);

    void showRdVideoVr(Activity activity);

    interface RdVrInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onClose();

        void onRdVerify(boolean verified, int amount, String name);
    }
}
