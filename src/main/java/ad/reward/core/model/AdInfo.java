package ad.reward.core.model;

import app.list.api.InstallStateListener;

/** What the reward-video player reads from the ad it plays. */
public interface AdInfo {
    boolean isDownloadAd();

    boolean hasLandingPage();

    String getLandingPageUrl();

    boolean isLandscape();

    /** The end card's style code. */
    String getOsVersion();

    String getButtonText();

    /** Follows this ad's app download with the listener. */
    void bindSecondaryHost(InstallStateListener listener);
}
