package app.download.store;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;

import ad.sdk.task.MediationTask;
import app.ads.model.AdSdk;
import app.ads.model.BaseSession;
import app.net.http.client.HostRedirect;
import ads.union.sdk.core.ref.WeakListenerRef;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an own-DSP ad's app into the app's files: events go through a DownloadNotifier to the
 * ad's session, and the download is kept in DownloadRecords.
 */
public final class AppDownloader {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new HostRedirect()).build();

    private AppDownloader() {
    }

    public static void start(BaseSession session) {
        final String url = session.getTimeZone();
        if (url == null || url.isEmpty()) {
            return;
        }
        HashSet<WeakListenerRef<BaseSession>> observers = new HashSet<>();
        observers.add(new WeakListenerRef<>(session));
        final DownloadNotifier notifier = new DownloadNotifier(observers);
        final AdActionContext context = new AdActionContext(url);
        context.setSilent(session.isVpnActive());
        AdSdk.getInstance().submit(new MediationTask() {
            @Override
            public void run() {
                download(url, context, notifier);
            }

            @Override
            public String getName() {
                return "app-download";
            }
        });
    }

    static void download(String url, AdActionContext context, DownloadNotifier notifier) {
        File dir = new File(AdSdk.getInstance().getContext().getFilesDir(), "ad_download");
        dir.mkdirs();
        File file = new File(dir, Integer.toHexString(url.hashCode()) + ".apk");
        DownloadRecord record = new DownloadRecord();
        record.setRawUrl(url);
        record.setPath(file.getPath());
        notifier.onDownloadStart(context);
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            record.setTotalBytes(total);
            DownloadRecords.saveRecord(record);
            long done = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        context.setProgress((int) (done * 100 / total));
                        notifier.onDownloadProgress(context);
                    }
                }
            }
            record.setCurrentBytes(done);
            record.setTotalBytes(total > 0 ? total : done);
            DownloadRecords.saveRecord(record);
            context.setProgress(100);
            context.setResult(file.getPath());
            notifier.onDownloadUpdate(context);
            notifier.onDownloadComplete(context);
        } catch (Exception e) {
            context.setState(-1);
            notifier.onDownloadError(context, new DownloadError(e));
        }
    }
}
