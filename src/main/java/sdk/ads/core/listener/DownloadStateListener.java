package sdk.ads.core.listener;

/** Told when a download confirmation covers the ad, and when it is confirmed or cancelled. */
public interface DownloadStateListener {
    void onEndCardShown();

    void onVideoFinished();

    void onCancel();
}
