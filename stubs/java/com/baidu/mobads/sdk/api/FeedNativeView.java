package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Baidu Mobads SDK's feed ad view: keeps the response it shows. */
public class FeedNativeView extends FrameLayout {
    private XAdNativeResponse response;

    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse response) {
        this.response = response;
    }
}
