package ad.feed.impl;

import ads.union.sdk.core.mediation.callback.AdStatusEvent;
import app.list.api.InstallStateListener;

/** Turns the hezan SDK's app-download progress into the feed ad's download status. */
public class AdListenerFactory {
    private AdListenerFactory() {
    }

    public static InstallStateListener createListener(NativeAdView ad) {
        return new InstallStateListener() {
            @Override
            public void onDownloadProgress(int progress) {
                ad.postStatusEvent(new AdStatusEvent(2, progress));
            }

            @Override
            public void onInstallProgress(int progress) {
                ad.postStatusEvent(new AdStatusEvent(3, progress));
            }

            @Override
            public void onDownloadFinished() {
                ad.postStatusEvent(new AdStatusEvent(3, 100));
            }

            @Override
            public void onInstalled() {
                ad.postStatusEvent(new AdStatusEvent(4, 100));
            }

            @Override
            public void onIdle() {
                ad.postStatusEvent(new AdStatusEvent(1, 0));
            }

            @Override
            public void onDownloadError(int errorCode) {
                ad.postStatusEvent(new AdStatusEvent(6, 0));
            }
        };
    }
}
