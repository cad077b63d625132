package com.baidu.mobads.sdk.api;

import android.content.Context;

/** Stand-in for the Baidu Mobads SDK's init config: keeps the app id; init has nothing to start. */
public class BDAdConfig {
    private static String appsid;
    private String id;

    public static String getAppsid() {
        return appsid;
    }

    public void init() {
        appsid = id;
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppsid(String appsid) {
            config.id = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return config;
        }
    }
}
