package app.download.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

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
        Context context = AdSdk.getInstance().getContext();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(install);
    }
}
