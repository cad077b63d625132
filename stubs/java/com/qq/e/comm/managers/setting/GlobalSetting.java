package com.qq.e.comm.managers.setting;

/**
 * Stand-in for the Tencent GDT ad SDK's global settings (not available): keeps whether the user
 * agreed to personalised ads.
 */
public class GlobalSetting {
    private static boolean agreePrivacyStrategy = true;

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }

    public static boolean isAgreePrivacyStrategy() {
        return agreePrivacyStrategy;
    }
}
