package app.download.store;

/** Hears one app download from start to end. */
public interface DownloadEventListener {
    void onDownloadStart(AdActionContext context);

    void onDownloadComplete(AdActionContext context);

    void onDownloadProgress(AdActionContext context);

    void onDownloadPause(AdActionContext context);

    void onDownloadUpdate(AdActionContext context);

    void onDownloadCancel(AdActionContext context);

    void onDownloadError(AdActionContext context, DownloadError error);
}
