package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for the Tencent GDT ad SDK's entry (not available): keeps the app id and context. */
public class GDTAdSdk {
    private static IGDTAdManager manager;
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
        manager = new IGDTAdManager();
        manager.c = context.getApplicationContext();
    }

    public static IGDTAdManager getGDTAdManger() {
        return manager;
    }

    public static String getAppId() {
        return appId;
    }
}
