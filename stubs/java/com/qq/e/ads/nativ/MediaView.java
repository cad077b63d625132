package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Tencent GDT ad SDK's video view (not available): an empty frame. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
