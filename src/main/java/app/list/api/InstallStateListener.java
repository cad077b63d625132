package app.list.api;

/** Follows one app download: progress, finish, install, idle and errors. */
public interface InstallStateListener {
    void onDownloadProgress(int progress);

    void onInstallProgress(int progress);

    void onDownloadFinished();

    void onInstalled();

    void onIdle();

    void onDownloadError(int errorCode);
}
