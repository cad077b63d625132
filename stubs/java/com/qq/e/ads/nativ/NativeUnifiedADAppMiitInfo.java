package com.qq.e.ads.nativ;

/** Stand-in for the Tencent GDT ad SDK's app details of a download ad (not available). */
public interface NativeUnifiedADAppMiitInfo {
    String getAppName();

    String getAuthorName();

    long getPackageSizeBytes();

    String getPermissionsUrl();

    String getPrivacyAgreement();

    String getVersionName();
}
