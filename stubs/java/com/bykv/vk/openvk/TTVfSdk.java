package com.bykv.vk.openvk;

/**
 * Stand-in for the CSJ (Pangle) ad SDK entry (not available): keeps the last config update.
 */
public class TTVfSdk {
    private static TTVfConfig config;

    public static void updateAdConfig(TTVfConfig newConfig) {
        config = newConfig;
    }

    public static TTVfConfig getAdConfig() {
        return config;
    }
}
