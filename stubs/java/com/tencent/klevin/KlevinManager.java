package com.tencent.klevin;

import android.content.Context;

import com.tencent.klevin.listener.InitializationListener;

/** Stand-in for the Klevin (ykysdk) ad SDK's entry point: init keeps the config and reports success. */
public class KlevinManager {
    private static KlevinConfig config;

    public static void init(Context context, KlevinConfig klevinConfig, InitializationListener listener) {
        config = klevinConfig;
        if (listener != null) listener.WEWe();
    }

    public static KlevinConfig getConfig() {
        return config;
    }
}
