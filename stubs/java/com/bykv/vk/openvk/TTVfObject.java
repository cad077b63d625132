package com.bykv.vk.openvk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/** Stand-in for the CSJ (Pangle) ad SDK's native ad (not available); the stand-in SDK never loads one. */
public interface TTVfObject {
    String getTitle();

    String getDescription();

    int getImageMode();

    int getInteractionType();

    Map<String, Object> getMediaExtraInfo();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, VfInteractionListener listener);

    interface VfInteractionListener {
        void onClicked(View view, TTVfObject ad);

        void onShow(TTVfObject ad);
    }
}
