package app.ads.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.popup.AdImageLoader;
import ad.sdk.callback.image.DrawableCallback;
import ad.sdk.task.MediationTask;
import ad.sdk.task.TaskScheduler;
import app.core.sdk.common.api.ImageDownloader;
import app.download.store.DownloadRecord;
import app.download.store.DownloadRecords;
import app.keyboard.common.util.AppContextHolder;

/** The own-DSP ads' hub: the app context, background tasks, the main thread, images and the report store. */
public class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ReportStore reportStore = new ReportStore();

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    public ReportStore getReportStore() {
        return reportStore;
    }

    public void submit(MediationTask task) {
        ServiceLocator.get(TaskScheduler.class).schedule(task);
    }

    public void submitTask(MediationTask task) {
        submit(task);
    }

    public void post(Runnable task) {
        main.post(task);
    }

    public void postDelayed(Runnable task, long delayMs) {
        main.postDelayed(task, delayMs);
    }

    public void loadImage(Context context, String url, final DrawableCallback callback) {
        new AdImageLoader().downloadImage(context, url, new ImageDownloader.Callback() {
            @Override
            public void onSuccess(Drawable drawable) {
                callback.onSuccess(drawable);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onError(e);
            }
        });
    }

    /** The label of the app downloaded from this address, or null while it isn't downloaded. */
    public String getAppLabel(Context context, String downloadUrl) {
        DownloadRecord record = DownloadRecords.getRecord(downloadUrl);
        if (record == null || record.getPath() == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(record.getPath(), 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        info.applicationInfo.sourceDir = record.getPath();
        info.applicationInfo.publicSourceDir = record.getPath();
        return String.valueOf(info.applicationInfo.loadLabel(pm));
    }
}
