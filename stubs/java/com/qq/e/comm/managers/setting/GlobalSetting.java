package com.qq.e.comm.managers.setting;

/**
 * Stand-in for the Tencent GDT ad SDK's global settings (not available): keeps whether the user
 * agreed to personalised ads, and whether
 * it may collect the installed apps' status.
 */
public class GlobalSetting {
    private static boolean agreePrivacyStrategy = true;
    private static boolean collectAppInstallStatus;

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }

    public static boolean isAgreePrivacyStrategy() {
        return agreePrivacyStrategy;
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }

    public static boolean isEnableCollectAppInstallStatus() {
        return collectAppInstallStatus;
    }
}
