/*
 * Listens to download and install callbacks for one ad and turns the first start, finish and
 * install events into download reports. Each handler checks a per-event flag and resolves the ad's
 * request. It then asks AdPlatformHelper whether this ad type, platform and placement is excluded,
 * and otherwise calls sendReport. sendReport builds a SdkDownloadReport from the request's fields
 * and queues it on the shared TaskScheduler. Pause, failure and idle callbacks report nothing.
 */
package ad.report;

import org.json.JSONObject;

import app.keyboard.common.util.AppContextHolder;
import ad.sdk.mediation.core.ads.api.AdItem;
import ad.sdk.mediation.core.ads.api.AdListener;
import ad.mediation.waterfall.loader.AdItemEcpm;
import ad.mediation.waterfall.loader.AdRequest2;
import app.sdk.link.config.UrlProvider;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.task.TaskScheduler;
import ad.sdk.util.AdPlatformHelper;

public class AdDownloadReporter implements AdListener {

    // each download event is reported at most once
    private boolean startReported = false;
    private boolean finishReported = false;
    private boolean installReported = false;

    private TaskScheduler taskQueue = ServiceLocator.get(TaskScheduler.class);

    private AdItemEcpm adInfo;

    public AdDownloadReporter(AdItemEcpm info) {
        this.adInfo = info;
    }

    /**
     * Puts the ad's package name into a JSON string for the additional field, takes the ad id from
     * getAppPackage, and copies batch, ids, platform, ecpm level and bidding price from the
     * request. The report targets the common report URL, with sdktype fixed at 1 and logType sent
     * as followpath. Any exception is printed and dropped, so a failed report never reaches the
     * caller.
     */
    private void sendReport(int logType, AdItemEcpm info, AdRequest2 request) {
        try {
            JSONObject props = new JSONObject();
            props.put("packageName", info.getPackageName());

            String url = ServiceLocator.get(UrlProvider.class).getSdkCommonReportUrl(
                    AppContextHolder.getInstance().getContext()
            );
            String additional = props.toString();
            String batch = request.batch;
            String appId = request.appId;
            String triggerId = request.triggerId;
            String tagId = request.tagId;
            String adId = info.getAppPackage();
            String platform = request.platform;
            // The info field is always sent as this literal text, not as a JSON null.
            String info2 = "null";
            String ecpmLevel = request.ecpmLevel;
            int biddingprice = request.biddingPrice;

            SdkDownloadReport report = new SdkDownloadReport(url, 1, logType, additional, batch, appId, triggerId, tagId, adId, platform, info2, ecpmLevel, biddingprice);
            AdRequestTask task = new AdRequestTask(report);
            taskQueue.add(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadStart(int progress) {
        if (!startReported) {
            startReported = true;

            AdItem info = adInfo;
            if (info == null) return;
            AdRequest2 request = info.getRequest();
            if (request == null) return;

            String adType = request.adType;
            String platform = request.platform;
            String placement = request.placement;
            if (AdPlatformHelper.shouldSkip(adType, platform, placement)) {
                return;
            }

            sendReport(TYPE_DOWNLOAD_START, adInfo, request);
        }
    }

    @Override
    public void onDownloadPaused(int progress) {

    }

    @Override
    public void onDownloadFailed(int progress) {

    }

    @Override
    public void onDownloadFinished() {
        if (!finishReported) {
            finishReported = true;

            AdItem info = adInfo;
            if (info == null) return;
            AdRequest2 request = info.getRequest();
            if (request == null) return;

            String adType = request.adType;
            String platform = request.platform;
            String placement = request.placement;
            if (AdPlatformHelper.shouldSkip(adType, platform, placement)) {
                return;
            }

            // A finished download sends two reports in this order: code 1003 first, then 1002.
            sendReport(TYPE_DOWNLOAD_FINISHED, adInfo, request);
            sendReport(TYPE_DOWNLOAD_COMPLETE, adInfo, request);
        }
    }

    @Override
    public void onInstalled() {
        if (!installReported) {
            installReported = true;

            AdItem info = adInfo;
            if (info == null) return;
            AdRequest2 request = info.getRequest();
            if (request == null) return;

            String adType = request.adType;
            String platform = request.platform;
            String placement = request.placement;
            if (AdPlatformHelper.shouldSkip(adType, platform, placement)) {
                return;
            }

            sendReport(TYPE_INSTALLED, adInfo, request);
        }
    }

    @Override
    public void onIdle() {

    }

    /**
     * Event codes passed on as followpath; for example, a started download is sent with followpath
     * 1001 and sdktype 1.
     */
    private static final int TYPE_DOWNLOAD_START = 1001;
    private static final int TYPE_DOWNLOAD_COMPLETE = 1002;
    private static final int TYPE_DOWNLOAD_FINISHED = 1003;
    private static final int TYPE_INSTALLED = 1004;
    private static final int TYPE_IDLE = 1005;

}
