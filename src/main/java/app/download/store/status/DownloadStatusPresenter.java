package app.download.store.status;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

import app.ads.model.AdSdk;
import app.download.store.AdActionContext;

/** Shows a download's state as a notification, one per download address. */
public class DownloadStatusPresenter {
    private static final String CHANNEL = "ad_download";
    private static final DownloadStatusPresenter INSTANCE = new DownloadStatusPresenter();

    public static DownloadStatusPresenter getInstance() {
        return INSTANCE;
    }

    public void showStarted(AdActionContext context) {
        show(context, 0, false);
    }

    public void showProgress(AdActionContext context) {
        show(context, context.getProgress(), false);
    }

    public void showPaused(AdActionContext context, boolean paused) {
        show(context, context.getProgress(), paused);
    }

    private void show(AdActionContext context, int progress, boolean paused) {
        Context app = AdSdk.getInstance().getContext();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
        String name = Uri.parse(context.getUrl()).getLastPathSegment();
        Notification n = new Notification.Builder(app, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(name)
                .setContentText(paused ? "paused " + progress + "%" : progress + "%")
                .setProgress(100, progress, false)
                .build();
        nm.notify(context.getUrl().hashCode(), n);
    }
}
