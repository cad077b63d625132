/*
 * Batches ad reports for upload to the shared TaskScheduler. addReport either submits a
 * single-report upload task right away or appends the report to pendingReports and restarts a
 * main-looper timer. When the timer fires, flushReports drains the list into upload tasks of at
 * most the configured max size. Config values are re-read from ConfigFetcher on every call, and
 * both add and flush lock on the singleton instance.
 */
package ad.report;

import app.keyboard.common.util.AppContextHolder;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.mediation.base.prefs.ConfigFetcher;
import ad.sdk.task.TaskScheduler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.LinkedList;

public class AdReportQueue {

    /**
     * Reports waiting for a delayed batch flush; only touched inside this instance's synchronized
     * methods.
     */
    public LinkedList<JsonReport> pendingReports = new LinkedList<JsonReport>();
    private ConfigFetcher fetcher = ServiceLocator.get(ConfigFetcher.class);
    private static TaskScheduler scheduler = ServiceLocator.get(TaskScheduler.class);
    private static final int MSG_FLUSH = 0;


    /**
     * The instance is created when InstanceHolder is first initialized, which the JVM does once,
     * so getInstance needs no locking.
     */
    public static class InstanceHolder {

        public static AdReportQueue instance = new AdReportQueue();
    }

    public static AdReportQueue getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Runs on the main looper; on MSG_FLUSH it re-reads the max size, so a flush uses the config
     * current at fire time.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_FLUSH) {
                int maxReportSize = fetcher.getInt(AppContextHolder.getInstance().getContext(), "KEY_ADV_REPORT_MAX_SIZE", 0);
                flushReports(maxReportSize);
            }
        }
    };

    public synchronized void addReport(JsonReport report) {
        boolean reportImmediately = fetcher.getBoolean(AppContextHolder.getInstance().getContext(), "KEY_ADV_REPORT_TYPE", true);
        int reportQueueSize = fetcher.getInt(AppContextHolder.getInstance().getContext(), "KEY_ADV_REPORT_QUEUE_SIZE", 0);
        int maxReportSize = fetcher.getInt(AppContextHolder.getInstance().getContext(), "KEY_ADV_REPORT_MAX_SIZE", 0);
        // Immediate mode is the default; a zero queue size or zero max size also bypasses
        // batching, because flushReports sends nothing when max size is 0.
        if (reportImmediately || reportQueueSize == 0 || maxReportSize == 0) {
            ReportUploadTask uploadTask = new ReportUploadTask(report);
            scheduler.submit(uploadTask);
            return;
        }
        long delayedTime = fetcher.getLong(AppContextHolder.getInstance().getContext(), "KEY_ADV_REPORT_DELAYED", 0L);
        // Both thresholds must be met before an early flush, e.g. queue size 5 and max 10 flushes
        // once 10 are pending, before the 11th is appended.
        if (pendingReports.size() >= reportQueueSize &&
                pendingReports.size() >= maxReportSize) {
            flushReports(maxReportSize);
        }
        pendingReports.addLast(report);
        // Removing then re-posting makes this a debounce: every new report pushes the timed flush
        // back by delayedTime.
        handler.removeMessages(MSG_FLUSH);
        handler.sendEmptyMessageDelayed(MSG_FLUSH, delayedTime);
    }

    /**
     * Splits pending reports into batches, e.g. 23 pending with max 10 gives tasks of 10, 10 and
     * 3; the non-positive guard matters because with max 0 the inner loop polls nothing and the
     * while would never end.
     */
    private synchronized void flushReports(int maxReportSize) {
        if (maxReportSize <= 0) {
            return;
        }

        while (pendingReports.size() > 0) {
            ArrayList<JsonReport> reportsToSend = new ArrayList<>();
            for (int i = 0; i < maxReportSize; i++) {
                JsonReport report = pendingReports.poll();
                if (report == null) {
                    break;
                }
                reportsToSend.add(report);
            }
            ReportUploadTask uploadTask = new ReportUploadTask(reportsToSend);
            scheduler.submit(uploadTask);
        }

    }
}
