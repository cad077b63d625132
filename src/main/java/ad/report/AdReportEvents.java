/*
 * Turns ad requests (AdRequest2) and the ad items loaded for them into report event objects and
 * adds each event to the shared AdReportQueue instance. Each public method reads fields from the
 * request and, where one is given, from the AdItem, derives a few flag strings and durations,
 * builds one event, and enqueues it. Six of the eight public methods first drop a request that is
 * null or that AdPlatformHelper.isBlocked rejects for its device, scene and ad type; reportSwitch
 * and reportBasicInfo skip that check. The AdConfig helper is used for time formatting and int
 * parsing in several reports.
 */
package ad.report;

import android.util.Log;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import ad.common.lang.text.ClickThrottle;
import sdk.model.touch.TouchInfo;
import app.ads.model.BaseSession;
import ad.media.common.session.SlotSession;
import ad.reward.video.AdSlot;
import ad.sdk.mediation.core.ads.api.AdItem;
import ad.mediation.waterfall.loader.AdImage;
import ad.mediation.waterfall.loader.AdItemEcpm;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.sdk.core.impl.ads.report.event.AdReadyEvent;
import ad.sdk.core.impl.ads.report.event.AdResultEvent;
import ad.sdk.core.impl.ads.report.event.AdShowEvent;
import ad.sdk.core.impl.ads.report.event.BasicInfoEvent;
import ad.sdk.core.impl.ads.report.event.BatchFillEvent;
import ad.sdk.core.impl.ads.report.event.PlayInfoEvent;
import ad.sdk.core.impl.ads.report.event.SwitchEvent;
import ad.sdk.core.impl.ads.report.event.VideoPlayEvent;
import app.sdk.link.config.FlagHolder;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.task.TaskScheduler;
import ad.sdk.util.AdConfig;
import ad.sdk.util.AdPlatformHelper;

public class AdReportEvents {

    /**
     * Both static fields are resolved from ServiceLocator when the class is first initialised, so
     * ServiceLocator must be able to supply AdConfig and TaskScheduler before any report method is
     * called.
     */
    private static AdConfig formatter = ServiceLocator.get(AdConfig.class);
    private static TaskScheduler eventBus = ServiceLocator.get(TaskScheduler.class);

    /**
     * Holds only static report methods, so it has no instances.
     */
    private AdReportEvents() {
    }

    /**
     * Builds an AdShowEvent from the item and its request; a null item, a null request or a
     * filtered request produces no report.
     */
    public static void reportAdShow(AdItem adItem) {
        if (adItem == null) return;
        AdRequest2 request = adItem.getRequest();
        // Past this line the request is non-null because isFiltered returns true for null, so the
        // later direct field reads such as request.showType cannot fail on it.
        if (isFiltered(request)) return;

        String requestId = request != null ? request.requestId : null;
        String placeId = request != null ? request.placementId : null;
        String platId = request != null ? request.platform : null;
        String adUnitId = request != null ? request.adUnitId : null;
        String sceneId = request != null ? request.sceneId : null;
        String clkUrl = adItem.getUrl();
        String clkTitle = adItem.getTitle();
        // prepareDisplay is called before the display fields below are read, so getAdType and the
        // later getters see the item after that call.
        adItem.prepareDisplay();
        int materialType = adItem.getAdType();
        String videoType = request != null ? request.adCategory : null;
        boolean hideBanner = adItem.isVideo();
        String style = adItem.getId();
        int imageStretch = adItem.getImageMode();
        String desc = adItem.getDesc();
        List<AdImage> imageList = adItem.getImageList();
        String imageUrlsJson = null;
        // The image list is serialised into a JSON array string of each image's toJson; a null or
        // empty list leaves imageUrlsJson null rather than "[]".
        if (imageList != null && !imageList.isEmpty()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < imageList.size(); i++) {
                array.put(imageList.get(i).toJson());
            }
            imageUrlsJson = array.toString();
        }
        String imageUrl = adItem.getIconUrl();
        String videoUrl = adItem.getVideoUrl();
        String description = adItem.getMaterialUrl();
        String appPkg = adItem.getPackageName();
        String appName = adItem.getAppName();
        String appDesc = adItem.getDownloadUrl();
        // A missing request yields the literal string "null" here and for requestData, while the
        // other request-derived strings fall back to a real null.
        String seatId = (request != null ? request.slotName : "null");
        Map<String, String> extras = adItem.getExtras();
        String searchName = null;
        String searchId = null;
        int captionStyle = 0;
        // The extras map supplies three values: "pagenum" goes to searchName, "idx" goes to
        // searchId, and "dialogstyle" is parsed by formatter.toInt with fallback 0 into
        // captionStyle. Without extras, the two strings stay null and captionStyle stays 0.
        if (extras != null) {
            searchName = extras.get("pagenum");
            searchId = extras.get("idx");
            captionStyle = formatter.toInt(extras.get("dialogstyle"), 0);
        }
        String requestData = (request != null ? request.rawData : "null");
        String platformId = null;
        int touchX = 0;
        int touchY = 0;
        int price = 0;
        // Price level, touch coordinates and eCPM are only available on AdItemEcpm; other items
        // report null, 0, 0, 0.
        if (adItem instanceof AdItemEcpm) {
            AdItemEcpm ecpmNode = (AdItemEcpm) adItem;
            platformId = ecpmNode.getECPMLevel();
            TouchInfo touch = ecpmNode.getTouchInfo();
            touchX = touch.getX();
            touchY = touch.getY();
            price = ecpmNode.getEcpm();
        }
        String showType = request.showType;
        // Style type 1 maps to "1" and 2 maps to "2"; every other value, for example 0 or 4, maps
        // to "3".
        String posId = request.styleType == 1 ? "1" : request.styleType == 2 ? "2" : "3";
        String adType = request.adType;
        BaseSession session = adItem.getSession();
        String sessionId = "null";
        AdSlot slot = null;
        // The session id comes from the AdSlot of a SlotSession. Any other session type, a null
        // session or a null slot keeps the literal "null" and leaves start and end times null.
        if (session != null && session instanceof SlotSession) {
            slot = ((SlotSession) session).getAdSlot();
            if (slot != null) {
                sessionId = slot.getSlotId();
            }
        }
        String startTime = null, endTime = null;
        if (slot != null) {
            startTime = formatter.formatTime(slot.startTime);
            endTime = formatter.formatTime(slot.endTime);
        }
        // A resultFlag of -1 reports null, 2 reports "1", and any other value such as 0 or 1
        // reports "0".
        String rewarded = request.resultFlag == -1 ? null : (request.resultFlag == 2 ? "1" : "0");
        long tick = System.currentTimeMillis();
        // Elapsed time is measured from the request time up to now; for example, requestTime 1000
        // and tick 4500 give 3500. The same value fills two constructor arguments.
        long elapsed = tick - request.requestTime;
        // A formatted watch time is reported only when adType is exactly "reward_video"; other ad
        // types send null.
        String watchTime = "reward_video".equals(adType) ? formatter.formatTime(elapsed) : null;
        String channelId = request.channel;
        String vendorId = request.adGroup;
        int copyEnabled = request.sourceType;
        String traceId = request.traceId;
        String ast = request.extraInfo;
        int zOrder = request.slotIndex;

        AdShowEvent event = new AdShowEvent(requestId, adUnitId, sceneId, searchName, searchId, clkUrl, clkTitle, materialType, videoType, hideBanner,
                style, imageStretch, desc, imageUrlsJson, imageUrl, videoUrl, description,
                appName, appPkg, appDesc, captionStyle, seatId, requestData, platformId,
                placeId, platId, posId, showType, adType, sessionId, rewarded,
                tick, elapsed, elapsed, touchX, touchY, watchTime, channelId, vendorId, startTime,
                endTime, copyEnabled, traceId, ast, price, zOrder);
        AdReportQueue.getInstance().addReport(event);
    }

    /**
     * Wraps the flag and code in a SwitchEvent and enqueues it without any filtering.
     */
    public static void reportSwitch(boolean execute, String ecpmCode) {
        SwitchEvent event = new SwitchEvent(execute, ecpmCode);
        AdReportQueue.getInstance().addReport(event);
    }

    /**
     * There is no null or filter check here, so the caller must pass a non-null request whose
     * fields are read directly.
     */
    public static void reportBasicInfo(AdRequest2 request) {
        String platform = request.platform;
        String unitId = request.adUnitId;
        String seatId = request.slotName;
        String adType = request.adType;
        String sbtTraceId = request.traceId;
        BasicInfoEvent event = new BasicInfoEvent(unitId, seatId, adType, platform, sbtTraceId);
        AdReportQueue.getInstance().addReport(event);
    }

    /**
     * Reports one BatchFillEvent per request. Filtered requests are dropped silently, and requests
     * with no records are dropped after an optional debug log.
     */
    public static void reportBatchFill(AdRequest2 request, List<?> nodes) {
        if (isFiltered(request)) return;
        if (isEmptyRecord(request)) {
            // The "AD_TEST" log line with the request id, error code and message is written only
            // when the FlagHolder service reports ready; either way nothing is enqueued.
            if (ServiceLocator.get(FlagHolder.class).isReady()) {
                Log.d("AD_TEST", ClickThrottle.withPrefix("reason: ") + request.requestId + " " + request.errorCode + " " + request.errorMessage);
            }
            return;
        }
        String itemTitle, itemDesc, itemName;
        // A null or empty node list reports the literal "null" for all three joined fields.
        if (nodes == null || nodes.isEmpty()) {
            itemTitle = itemDesc = itemName = "null";
        } else {
            StringBuilder titleBuilder = new StringBuilder();
            StringBuilder descBuilder = new StringBuilder();
            StringBuilder nameBuilder = new StringBuilder();
            // Every element must be an AdItemEcpm, because the cast throws ClassCastException
            // otherwise. Each title, id and app name is appended with a trailing comma.
            for (Object obj : nodes) {
                AdItem item = (AdItemEcpm) obj;
                titleBuilder.append(item.getTitle()).append(",");
                descBuilder.append(item.getId()).append(",");
                nameBuilder.append(item.getAppName()).append(",");
            }
            String tmp = titleBuilder.toString();
            // The final comma is cut off at its last index; for example, titles "A" and "B" build
            // "A,B," and report "A,B". A null title is appended by StringBuilder as "null", so the
            // joined string still has one slot per item.
            itemTitle = tmp.length() > 0 && tmp.contains(",") ? tmp.substring(0, tmp.lastIndexOf(",")) : "null";
            tmp = descBuilder.toString();
            itemDesc = tmp.length() > 0 && tmp.contains(",") ? tmp.substring(0, tmp.lastIndexOf(",")) : "null";
            tmp = nameBuilder.toString();
            itemName = tmp.length() > 0 && tmp.contains(",") ? tmp.substring(0, tmp.lastIndexOf(",")) : "null";
        }
        String reqId = request.requestId;
        String unitId = request.adUnitId;
        int retryCnt = request.retryCount;
        String sceneId = request.sceneId;
        int recordCnt = request.recordCount;
        // Fill cost is end time minus start time; for example, startTime 2000 and endTime 2600
        // give 600.
        long costTime = request.endTime - request.startTime;
        String type = request.adCategory;
        long startTime = request.startTime;
        int errCode = request.errorCode;
        String errMsg = request.errorMessage;
        String seatId = request.slotName;
        String payload = request.rawData;
        String channel = request.channel;
        String task = request.adGroup;
        String version = request.sdkVersion;
        String pkg = request.placementId;
        String plat = request.platform;
        String adType = request.adType;
        long finishTime = request.endTime;
        String priUrl = request.extra;
        int diffFlag = request.cacheFlag;
        int usage = request.sourceType;
        String traceId = request.traceId;
        String ver = request.extraInfo;

        BatchFillEvent event = new BatchFillEvent(reqId, unitId, retryCnt, sceneId, recordCnt,
                costTime, type, startTime, errCode, errMsg, seatId, payload, channel,
                task, version, pkg, plat, itemTitle, itemDesc, itemName, adType, finishTime, priUrl,
                diffFlag, usage, traceId, ver);
        AdReportQueue.getInstance().addReport(event);
    }

    /**
     * Reports the outcome of one item for one request. The node must be non-null because its
     * fields are read before anything else, and the request is checked by isFiltered first.
     */
    public static void reportAdResult(AdRequest2 request, AdItemEcpm node, boolean success, String ecpmCode, String priUrl, String onlyLow) {
        if (isFiltered(request)) return;
        String adUrl = node.getUrl();
        String clkTitle = node.getTitle();
        String style = node.getId();
        String adName = node.getAppName();
        String reqId = request.requestId;
        String unitId = request.adUnitId;
        int retryCnt = request.retryCount;
        String sceneId = request.sceneId;
        int recordCnt = request.recordCount;
        long startTime = request.startTime;
        long finishTime = request.endTime;
        // As in reportBatchFill, cost is endTime minus startTime; both raw times are also passed
        // on separately.
        long costTime = finishTime - startTime;
        String type = request.adCategory;
        String task = request.adGroup;
        int errCode = request.errorCode;
        String errMsg = request.errorMessage;
        String seatId = request.slotName;
        String payload = request.rawData;
        String channel = request.channel;
        String version = request.sdkVersion;
        String pkg = request.placementId;
        String plat = request.platform;
        String adType = request.adType;
        String extra = request.extra;
        int usageType = request.sourceType;
        String traceId = request.traceId;
        String ver = request.extraInfo;
        int diffFlag = request.cacheFlag;
        // The success flag is sent as the string "1" for true and "0" for false; ecpmCode, priUrl
        // and onlyLow are forwarded unchanged.
        String result = success ? "1" : "0";

        AdResultEvent event = new AdResultEvent(reqId, unitId, retryCnt, sceneId, recordCnt,
                costTime, type, startTime, errCode, errMsg, seatId, payload, channel, task,
                version, pkg, plat, adUrl, clkTitle, style, adName, adType, finishTime, extra,
                diffFlag, usageType, traceId, ver, result, ecpmCode, priUrl, onlyLow);
        AdReportQueue.getInstance().addReport(event);
    }

    /**
     * Builds an AdReadyEvent with mostly the same item fields as reportAdShow, plus the request's
     * priority, load sequence and request time, and without touch coordinates.
     */
    public static void reportAdReady(AdItem adItem) {
        if (adItem == null) return;

        AdRequest2 request = adItem.getRequest();
        if (isFiltered(request)) return;

        String requestId = request != null ? request.requestId : null;
        String adPlatform = request != null ? request.platform : null;
        String adUnitId = request != null ? request.adUnitId : null;
        String sceneId = request != null ? request.sceneId : null;
        String placementId = request != null ? request.placementId : null;
        String url = adItem.getUrl();
        String title = adItem.getTitle();
        String category = request != null ? request.adCategory : null;
        boolean isVideo = adItem.isVideo();
        String id = adItem.getId();
        int imageMode = adItem.getImageMode();
        String desc = adItem.getDesc();
        List<AdImage> imageList = adItem.getImageList();
        String imageUrlsJson = null;
        if (imageList != null && !imageList.isEmpty()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < imageList.size(); i++) {
                array.put(imageList.get(i).toJson());
            }
            imageUrlsJson = array.toString();
        }
        String iconUrl = adItem.getIconUrl();
        String videoUrl = adItem.getVideoUrl();
        String materialUrl = adItem.getMaterialUrl();
        String appName = adItem.getAppName();
        String packageName = adItem.getPackageName();
        String downloadUrl = adItem.getDownloadUrl();
        String adSlotCode = request != null ? request.slotName : "null";
        Map<String, String> extras = adItem.getExtras();
        String dialogStyle = null;
        int cushionUrl = 0;
        String idx = null;
        // The extras keys map differently from the variable names: "pagenum" goes to dialogStyle,
        // "idx" goes to idx, and the parsed "dialogstyle" value goes to cushionUrl, with 0 when
        // missing or when there are no extras.
        if (extras != null) {
            dialogStyle = extras.get("pagenum");
            idx = extras.get("idx");
            cushionUrl = formatter.toInt(extras.get("dialogstyle"), 0);
        }
        String rawData = request != null ? request.rawData : "null";
        String ecpmLevel = null;
        int ecpm = 0;
        if (adItem instanceof AdItemEcpm) {
            AdItemEcpm ecpmNode = (AdItemEcpm) adItem;
            ecpmLevel = ecpmNode.getECPMLevel();
            ecpm = ecpmNode.getEcpm();
        }
        // The 4 fallback would map to "3" under the same rule as reportAdShow: 1 maps to "1", 2
        // maps to "2", and anything else maps to "3".
        int styleType = request != null ? request.styleType : 4;
        String posId = styleType == 1 ? "1" : (styleType == 2 ? "2" : "3");
        String showType = request.showType;
        String adType = request.adType;
        int priorityNum = request.priority;
        int isBatchCode = request.loadSeq;
        long requestTime = request.requestTime;

        // Unlike reportAdShow, elapsed here is endTime minus requestTime from the request itself,
        // not the current time; for example, requestTime 1000 and endTime 1800 give 800.
        long elapsed = request.endTime - requestTime;
        BaseSession session = adItem.getSession();
        String sessionId = "null";
        AdSlot slot = null;
        if (session != null && session instanceof SlotSession) {
            slot = ((SlotSession) session).getAdSlot();
            if (slot != null) {
                sessionId = slot.getSlotId();
            }
        }
        String cacheFlag = null;
        int resultFlag = request.resultFlag;
        // The string cacheFlag follows the resultFlag rule: -1 gives null, 2 gives "1", and
        // anything else gives "0". The int request.cacheFlag is sent separately as adPlaceType.
        if (resultFlag != -1) {
            cacheFlag = (resultFlag == 2 ? "1" : "0");
        }
        String channelId = request.channel;
        int adPlaceType = request.cacheFlag;
        String vendorId = request.adGroup;
        int copyEnabled = request.sourceType;
        String traceId = request.traceId;
        String ast = request.extraInfo;

        AdReadyEvent event = new AdReadyEvent(requestId, adUnitId, sceneId, dialogStyle, idx, url, title, category,
                isVideo, id, imageMode, desc, imageUrlsJson, iconUrl, videoUrl, materialUrl,
                appName, packageName, downloadUrl, cushionUrl, adSlotCode, rawData, posId, ecpmLevel,
                placementId, adPlatform, showType, adType, priorityNum, isBatchCode, requestTime, elapsed,
                sessionId, cacheFlag, channelId, adPlaceType, vendorId, copyEnabled, traceId, ast, ecpm);
        AdReportQueue.getInstance().addReport(event);
    }

    /**
     * Reports request-level data only, with no item, after the usual null and filter check.
     */
    public static void reportPlayInfo(AdRequest2 request) {
        if (isFiltered(request)) return;
        String reqId = request.requestId;
        String pkg = request.placementId;
        String unitId = request.adUnitId;
        int retry = request.retryCount;
        String sceneId = request.sceneId;
        int cacheId = request.cacheFlag;
        String videoType = request.adCategory;
        String seatId = request.slotName;
        String channel = request.channel;
        String mediaFile = request.adGroup;
        // posId carries the request's platform string, while pos carries the style mapping where 1
        // maps to "1", 2 maps to "2", and anything else maps to "3". fillTime is the request's
        // start time.
        String posId = request.platform;
        String pos = request.styleType == 1 ? "1" : request.styleType == 2 ? "2" : "3";
        String showType = request.showType;
        long fillTime = request.startTime;
        int bulkTag = request.sourceType;
        String traceId = request.traceId;
        String ast = request.extraInfo;

        PlayInfoEvent event = new PlayInfoEvent(reqId, unitId, retry, sceneId, videoType, cacheId,
                seatId, request.rawData, channel, mediaFile, pkg, posId, pos, showType, request.adType,
                fillTime, bulkTag, traceId, ast);
        AdReportQueue.getInstance().addReport(event);
    }

    /**
     * Builds a VideoPlayEvent from the item and its request; a null item, a null request or a
     * filtered request sends nothing.
     */
    public static void reportVideoPlay(AdItem adItem) {
        if (adItem == null) return;
        AdRequest2 request = adItem.getRequest();
        if (isFiltered(request)) return;

        String id = adItem.getId();
        String title = adItem.getTitle();
        String url = adItem.getUrl();
        String channel = request.channel;
        String name = adItem.getAppName();
        String placeId = request.placementId;
        String platId = request.platform;
        String videoType = request.adCategory;
        String desc = adItem.getDesc();
        String appDesc = adItem.getDownloadUrl();
        String description = adItem.getMaterialUrl();
        String seatId = request.slotName;
        String imageUrl = adItem.getIconUrl();

        Map<String, String> extras = adItem.getExtras();
        String captionStyle = null;
        int slotWidth = 0;
        String authTitle = null;
        // The same extras keys are read here: "pagenum" goes to captionStyle, "idx" goes to
        // authTitle, and the parsed "dialogstyle" goes to slotWidth, with 0 as the fallback.
        if (extras != null) {
            captionStyle = extras.get("pagenum");
            authTitle = extras.get("idx");
            slotWidth = formatter.toInt(extras.get("dialogstyle"), 0);
        }
        int imageStretch = adItem.getImageMode();

        List<AdImage> imageList = adItem.getImageList();
        String imageUrlsJson = null;
        if (imageList != null && !imageList.isEmpty()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < imageList.size(); i++) {
                array.put(imageList.get(i).toJson());
            }
            imageUrlsJson = array.toString();
        }
        boolean hideBanner = adItem.isVideo();
        // The style argument carries the request's scene id.
        String style = request.sceneId;
        String adType = request.adType;
        String rewarded = request.resultFlag == -1 ? null : (request.resultFlag == 2 ? "1" : "0");
        String packageName = adItem.getPackageName();
        String adUnitId = request.adUnitId;
        String mediaFile = request.adGroup;
        // appName holds the slot id from a SlotSession's AdSlot, and keeps the literal "null" when
        // there is no such session or slot.
        String appName = "null";
        AdSlot slot = null;
        BaseSession session = adItem.getSession();
        if (session != null && session instanceof SlotSession) {
            slot = ((SlotSession) session).getAdSlot();
            if (slot != null) {
                appName = slot.getSlotId();
            }
        }
        int adPlaceType = request.cacheFlag;
        String auth = request.requestId;
        String iconText = adItem.getVideoUrl();

        // The style type goes through the same mapping where 1 maps to "1", 2 maps to "2", and
        // anything else maps to "3".
        int price = request.styleType;
        String posId = price == 1 ? "1" : (price == 2 ? "2" : "3");
        String showType = request.showType;
        // Whether the item itself is rewarded is sent as "1" or "0", separately from the
        // resultFlag-based rewarded value above.
        String excitingVideo = adItem.isRewarded() ? "1" : "0";
        String watchTime = null;
        // For "reward_video" only, the watch time is computed from the request time up to now at
        // the moment this report is built.
        if ("reward_video".equals(adType)) {
            watchTime = formatter.formatTime(System.currentTimeMillis() - request.requestTime);
        }
        String startTime = null, endTime = null;
        // Slot start and end times are formatted only when a SlotSession slot was found; otherwise
        // both stay null.
        if (slot != null) {
            startTime = formatter.formatTime(slot.startTime);
            endTime = formatter.formatTime(slot.endTime);
        }
        String traceId = request.traceId;
        VideoPlayEvent event = new VideoPlayEvent(id, title, url, channel, name, placeId, platId,
                videoType, desc, appDesc, description, seatId, imageUrl, authTitle, imageStretch,
                imageUrlsJson, hideBanner, rewarded, request.rawData, packageName,
                captionStyle, adUnitId, mediaFile, appName, style,
                adPlaceType, slotWidth, auth, iconText, posId, showType, adType,
                excitingVideo, watchTime, startTime, endTime, traceId);
        AdReportQueue.getInstance().addReport(event);
    }

    /**
     * Treats a null request, or one with recordCount below 1, as empty; for example, a count of 0
     * is empty and a count of 1 is not.
     */
    private static boolean isEmptyRecord(AdRequest2 request) {
        if (request == null) return true;
        return request.recordCount < 1;
    }

    /**
     * A null request counts as filtered. Otherwise the decision is delegated to
     * AdPlatformHelper.isBlocked using the request's device id, scene id and ad type.
     */
    private static boolean isFiltered(AdRequest2 request) {
        if (request == null) return true;
        return AdPlatformHelper.isBlocked(request.deviceId, request.sceneId, request.adType);
    }

}
