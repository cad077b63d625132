package app.download.store;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import app.ads.model.AdSdk;

/** A finished download: the downloaded app is handed to the installer. */
public class DownloadCompletionHandler {
    private static final DownloadCompletionHandler INSTANCE = new DownloadCompletionHandler();

    public static DownloadCompletionHandler getInstance() {
        return INSTANCE;
    }

    public void onComplete(String path) {
        if (path == null) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdSdk.getInstance().getContext().startActivity(install);
    }
}
