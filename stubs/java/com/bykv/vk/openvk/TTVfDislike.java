package com.bykv.vk.openvk;

/** Stand-in for the CSJ (Pangle) ad SDK's "not interested" dialog (not available). */
public interface TTVfDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
