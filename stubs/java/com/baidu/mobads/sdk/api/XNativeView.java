package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Baidu Mobads SDK's native video view: keeps its settings; there is no video to play. */
public class XNativeView extends FrameLayout {
    private NativeResponse item;
    private boolean mute;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    public void setVideoMute(boolean mute) {
        this.mute = mute;
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int dp) {
    }

    public void render() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
