package com.xm.xmcommon.base;

import android.content.Context;
import com.xm.xmcommon.XMCommonConfig;

/** Stand-in for the maker's XMCommon SDK (com.xm.xmcommon, not available): what XMCommonManager.preInit was given. */
public class XMGlobal {
    private static Context context;
    private static XMCommonConfig config;

    public static void setup(Context appContext, XMCommonConfig commonConfig) {
        context = appContext.getApplicationContext();
        config = commonConfig;
    }

    public static Context getContext() { return context; }

    public static XMCommonConfig getConfig() { return config; }
}
