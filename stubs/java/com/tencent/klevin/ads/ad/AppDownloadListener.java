package com.tencent.klevin.ads.ad;

/** Stand-in for the Klevin SDK's app-download callbacks: idle, progress, paused, installed, finished, failed. */
public interface AppDownloadListener {
    void ewEwqe();

    void EWEQwQWeW(long totalBytes, long currentBytes, String appName, String appIcon);

    void eEWwQQE(long totalBytes, long currentBytes, String appName, String appIcon);

    void eQQWq(String appName, String appIcon);

    void WEWe(long totalBytes, String appName, String appIcon);

    void QWqWe(long totalBytes, long currentBytes, String appName, String appIcon);
}
