package com.bykv.vk.openvk;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/** Stand-in for the CSJ (Pangle) ad SDK's rendered (express) ad (not available); the stand-in SDK never loads one. */
public interface TTNtExpressObject {
    View getExpressNtView();

    int getInteractionType();

    Map<String, Object> getMediaExtraInfo();

    void setExpressInteractionListener(ExpressNtInteractionListener listener);

    void setDislikeCallback(Activity activity, TTVfDislike.DislikeInteractionCallback callback);

    void setDownloadListener(TTAppDownloadListener listener);

    void setSlideIntervalTime(int millis);

    void render();

    void showInteractionExpressAd(Activity activity);

    void destroy();

    interface ExpressNtInteractionListener {
        void onClicked(View view, int type);

        void onShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
