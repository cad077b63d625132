package ad.sdk.mediation.core.ads.api;

/** Download and install progress of an app-download ad. */
public interface AdListener {
    void onDownloadStart(int progress);

    void onDownloadPaused(int progress);

    void onDownloadFailed(int progress);

    void onDownloadFinished();

    void onInstalled();

    void onIdle();

    default void onDownloading(int progress) {
        onDownloadStart(progress);
    }

    default void onDownloadActive(int progress) {
        onDownloadStart(progress);
    }

    default void onDownloadProgress(int progress) {
        onDownloadStart(progress);
    }

    default void onProgress(int progress) {
        onDownloadStart(progress);
    }

    default void onPaused(int progress) {
        onDownloadPaused(progress);
    }
}
