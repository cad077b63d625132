package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

/** Stand-in for the Tencent GDT ad SDK's native ad loader (not available): no ad is served, a load answers "no fill". */
public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        AdError.post(() -> listener.onNoAD(AdError.NO_FILL));
    }
}
