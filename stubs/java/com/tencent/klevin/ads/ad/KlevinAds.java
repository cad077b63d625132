package com.tencent.klevin.ads.ad;

import android.os.Handler;
import android.os.Looper;

/** Stand-in helper of the Klevin SDK stand-ins: no ad is served; every load answers "no fill" on the main thread. */
final class KlevinAds {
    static final int NO_FILL = 1;
    static final String NO_FILL_MSG = "no fill";

    private KlevinAds() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
