package com.selratec.sdk.comm.nativeload;

import android.content.Context;

/**
 * Stand-in for the selratec SDK's plugin loader: no plugin is installed, so it is never ready;
 * its loader makes a class of the app by name.
 */
public class PluginConfig {
    private static PluginConfig instance;
    private static final Loader loader = new Loader();
    private final String packageName;

    private PluginConfig(Context context) {
        packageName = context.getPackageName();
    }

    public static synchronized PluginConfig getInstance(Context context) {
        if (instance == null) instance = new PluginConfig(context.getApplicationContext());
        return instance;
    }

    public static Loader getLoader() {
        return loader;
    }

    public boolean isReady() {
        return false;
    }

    public String getPackageName() {
        return packageName;
    }

    public static class Loader {
        public Object newInstance(String packageName, String className) throws Exception {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        }
    }
}
