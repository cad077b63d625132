package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

/** Stand-in helper of the Baidu Mobads stand-ins: no ad is served; loads answer "no fill" on the main thread. */
final class BaiduAds {
    static final int NO_FILL = 1;
    static final String NO_FILL_MSG = "no fill";

    private BaiduAds() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
