package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Baidu Mobads SDK's banner view: no ad is served; once listened to it answers "no fill". */
public class AdView extends FrameLayout {
    public AdView(Context context, String adPlaceId) {
        super(context);
    }

    public void setListener(final AdViewListener listener) {
        BaiduAds.post(() -> listener.onAdFailed(BaiduAds.NO_FILL_MSG));
    }

    public void destroy() {
    }
}
