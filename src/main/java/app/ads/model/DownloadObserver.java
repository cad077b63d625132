package app.ads.model;

import app.download.store.AdActionContext;

/** Hears the download events of an ad's app. */
public interface DownloadObserver {
    void onDownloadStart(AdActionContext context);

    void onDownloadProgress(AdActionContext context);

    void onDownloadPause(AdActionContext context);

    void onDownloadUpdate(AdActionContext context);

    void onDownloadCancel(AdActionContext context);

    void onDownloadError(AdActionContext context);
}
