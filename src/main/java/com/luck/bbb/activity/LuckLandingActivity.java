package com.luck.bbb.activity;

import ad.reward.video.VideoAdController;

/**
 * The landing page a reward video opens when it ends; when the page closes, the video page that
 * set the callback is told (once).
 */
public class LuckLandingActivity extends XMWebViewActivity {
    private static VideoAdController.DestroyCallback destroyCallback;

    public static void setDestroyCallback(VideoAdController.DestroyCallback callback) {
        destroyCallback = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoAdController.DestroyCallback callback = destroyCallback;
        destroyCallback = null;
        if (callback != null) {
            callback.onDestroy();
        }
    }
}
