package com.bykv.vk.openvk;

import android.content.Context;

/** Stand-in for the CSJ (Pangle) ad SDK's manager (not available): makes loaders. */
public class TTVfManager {
    public TTVfNative createVfNative(Context context) {
        return new TTVfNative();
    }
}
