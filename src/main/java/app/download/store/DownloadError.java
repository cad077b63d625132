package app.download.store;

/** Why a download failed. */
public class DownloadError {
    public final Exception cause;

    public DownloadError(Exception cause) {
        this.cause = cause;
    }
}
