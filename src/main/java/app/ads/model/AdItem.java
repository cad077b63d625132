/*
 * Holds one ad parsed from a JSON response and passes its lifecycle events on to reporters.
 * fromJson builds the item field by field, hands nested objects to ImageInfo, DownloadInfo and
 * VideoInfo, and stamps the creation time that isValid later measures cache age from. Most
 * overridden getters return a parsed field or a value from the nested VideoInfo or DownloadInfo,
 * and fall back to null, zero, false or a fixed default when that object is absent. Event
 * callbacks either forward to AdEventReporter or store the latest AdMaterial and pass a numeric
 * code with this item to AdRequest2.dispatchResult; material progress is deduplicated per 10%
 * bucket.
 */
package app.ads.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.core.ImageInfo;
import sdk.model.touch.TouchInfo;
import app.download.store.AdActionContext;
import ad.reward.video.AdEventListener;
import ad.reward.video.AdMaterial;
import ad.reward.video.AdSlot;
import ad.dsp.timeout.AdRequest2;
import ad.sdk.util.AdConfig;
import ad.mediation.sdk.core.service.ServiceLocator;

public class AdItem extends BaseSession {
    private final Map<String, Boolean> stateFlags = new HashMap<String, Boolean>();
    private AdMaterial material;
    private boolean expanded;
    private int clickArea;
    private long renderTime;
    private List<String> loadReports;
    private int adStyle;
    private String priceTag;
    private int showTime;
    private int trimLevel;
    private List<String> clickReports;
    private TouchInfo touchInfo;
    private long createTime;
    private Map<String, List<String>> trackingEvents;
    private String webCallbackUrl;
    private String deepLink;
    private int batteryLevel;
    private AdSlot adSlot;
    private String cornerMark;
    private String description;
    private String landingPageUrl;
    private String advId;
    private String webCallbackParams;
    private List<String> dpTrackingReports;
    private int cacheTime;
    private List<String> unexposedReports;
    private List<String> showReports;
    private List<ImageInfo> images;
    private boolean supported;
    private VideoInfo videoInfo;
    private DownloadInfo downloadInfo;
    private String requestId;
    private String appLabel;
    private String title;
    private String ocpaCallback;
    private boolean clicked;
    private int responseDelay;
    private String source;
    private String rawJson;
    /**
     * One flag per 10% progress bucket, indexed by progress / 10. Bucket 0 starts claimed, so
     * progress 0 to 9 never triggers a dispatch, while buckets 1 to 9 each fire at most once per
     * item.
     */
    private boolean[] reportedSlots = {true, false, false, false, false, false, false, false, false, false};

    /**
     * Builds images only when imagesinfo is a non-empty array, so images stays null rather than
     * empty otherwise. An exception partway through leaves the entries added so far in the list.
     */
    private void parseImages(JSONObject root) {
        try {
            JSONArray imagesArr = root.optJSONArray("imagesinfo");
            if (imagesArr != null && imagesArr.length() > 0) {
                images = new ArrayList<ImageInfo>();
                for (int i = 0; i < imagesArr.length(); i++) {
                    ImageInfo info = ImageInfo.parse(imagesArr.optJSONObject(i));
                    images.add(info);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Never returns null and does not throw on bad input: opt* lookups turn missing keys into
     * empty strings, 0 or null, and any exception stops parsing at that point, leaving later
     * fields at their defaults. A null root fails on toString inside the try and yields an item
     * with only createTime set.
     */
    public static AdItem fromJson(JSONObject root) {
        AdItem item = new AdItem();
        try {
            // createTime is set first so isValid measures cache age from parse time, even when
            // later steps fail.
            item.createTime = System.currentTimeMillis();
            item.rawJson = root.toString();
            item.advId = root.optString("adv_id");
            item.requestId = root.optString("requestid");
            item.adStyle = root.optInt("adstyle");
            item.parseImages(root);
            item.source = root.optString("source");
            item.title = root.optString("title");
            item.description = root.optString("description");
            item.landingPageUrl = root.optString("landpageurl");
            // DownloadInfo.parse returns null when downloadinfo is absent. The setters below
            // create a DownloadInfo lazily in that case.
            item.downloadInfo = DownloadInfo.parse(root.optJSONObject("downloadinfo"));
            JSONObject videoJson = root.optJSONObject("videoinfo");
            item.videoInfo = VideoInfo.parse(videoJson);
            item.deepLink = root.optString("deeplink");
            item.ocpaCallback = root.optString("ocpacallback");
            item.cornerMark = root.optString("cornermark");
            item.showTime = root.optInt("showtime");
            // toStringList keeps null for a missing array, which tells it apart from an array that
            // is present but empty.
            item.showReports = toStringList(root.optJSONArray("showrep"));
            item.clickReports = toStringList(root.optJSONArray("clickrep"));
            item.dpTrackingReports = toStringList(root.optJSONArray("dptrackingrep"));
            item.cacheTime = root.optInt("cachetime");
            item.webCallbackParams = root.optString("web_callback_params");
            item.webCallbackUrl = root.optString("web_callback_url");
            item.loadReports = toStringList(root.optJSONArray("loadrep"));
            item.unexposedReports = toStringList(root.optJSONArray("unexposedrep"));
            item.parseTrackingEvents(root.optJSONObject("tracking_event"));
            item.priceTag = root.optString("pricetag");
            item.clickArea = root.optInt("isclickarea");
        } catch (Exception e) {
            // ignore parse errors, item remains with defaults
        }
        return item;
    }

    // Marks a 10% progress bucket as reported; true only the first time for a bucket.
    private boolean claimSlot(int slot) {
        // Rejects buckets outside 0 to 9. Progress 100 gives slot 10 and is ignored, and so is
        // -15, which gives -1; -5 truncates to 0, which is already claimed.
        if (slot < 0 || slot > 9) {
            return false;
        }
        if (reportedSlots[slot]) {
            return false;
        }
        reportedSlots[slot] = true;
        return true;
    }

    /**
     * trackingEvents is never left null: a null root throws on keys(), the exception is caught,
     * and the map stays empty. Keys whose value is not an array, or is an empty array, are
     * skipped. An exception stops iteration but keeps the keys already added.
     */
    private void parseTrackingEvents(JSONObject root) {
        trackingEvents = new HashMap<String, List<String>>();
        try {
            Iterator<String> keys = root.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray arr = root.optJSONArray(key);
                if (arr != null && arr.length() > 0) {
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < arr.length(); i++) {
                        String url = arr.optString(i);
                        list.add(url);
                    }
                    trackingEvents.put(key, list);
                }
            }
        } catch (Exception e) { }
    }

    /**
     * Unlike parseImages, this returns an empty list for an empty array; optString converts
     * non-string entries to text.
     */
    private static List<String> toStringList(JSONArray arr) {
        if (arr == null) {
            return null;
        }
        List<String> out = new ArrayList<String>(arr.length());
        int n = arr.length();
        for (int i = 0; i < n; i++) {
            out.add(arr.optString(i));
        }
        return out;
    }

    @Override
    public boolean hasSimCard() {
        return videoInfo != null && videoInfo.isAutoPlay();
    }

    @Override
    public boolean isTrackingLimited() {
        return clickArea == 1;
    }

    @Override
    public void setMiuiBeta(boolean v) {
        supported = v;
    }

    public void setAdSlot(AdSlot slot) {
        this.adSlot = slot;
    }

    @Override
    public String getImsi() {
        return cornerMark;
    }

    @Override
    public void handleEvent(AdActionContext ctx) {
        AdEventReporter.handleEvent(this, ctx);
    }

    /**
     * Creates a DownloadInfo on demand so the flag can be stored even when the response had none.
     * setRegion and setUserId do the same.
     */
    @Override
    public void setNetworkEnabled(boolean v) {
        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
        }
        downloadInfo.setDownloadConfirmed(v);
    }

    public void setExpanded(boolean v) {
        this.expanded = v;
    }

    @Override
    public String getLanguage() {
        return landingPageUrl;
    }

    @Override
    public int getScreenWidth() {
        // Returns the video duration, or 0 when there is no video.
        return videoInfo == null ? 0 : videoInfo.getDuration();
    }

    @Override
    public void setScreenSize(int w, int h) {
        // touchInfo is created lazily, and the size is stored before AdEventReporter.onScreenSize
        // runs, so the reporter sees the new values.
        if (touchInfo == null) {
            touchInfo = new TouchInfo();
        }
        touchInfo.setWidth(w);
        touchInfo.setHeight(h);
        AdEventReporter.onScreenSize(this);
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }

    public AdMaterial getMaterial() {
        return material;
    }

    @Override
    public String getCountryCode() {
        return videoInfo == null ? null : videoInfo.getCoverUrl();
    }

    public void markRendered() {
        this.renderTime = System.currentTimeMillis();
    }

    @Override
    public int getNetworkType() {
        return adStyle;
    }

    /**
     * A cacheTime of zero or less means the item never expires. Otherwise cacheTime is in minutes:
     * 30 allows 30 * 60 * 1000 = 1,800,000 ms after createTime. The 60L literal widens the product
     * to long, so large cache times do not overflow int.
     */
    public boolean isValid() {
        try {
            int ttl = cacheTime;
            if (ttl <= 0) {
                return true;
            }
            long delta = System.currentTimeMillis() - createTime;
            return delta <= (ttl * 60L * 1000L);
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public void setRegion(String v) {
        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
        }
        downloadInfo.setFilePath(v);
    }

    @Override
    public boolean isLocationEnabled() {
        return videoInfo != null && videoInfo.isSoundMuted();
    }

    @Override
    public void onShow(AdActionContext ctx) {
        AdEventReporter.onShow(this);
    }

    public Map<String, List<String>> getTrackingEvents() {
        return trackingEvents;
    }

    @Override
    public String getCarrierName() {
        return videoInfo == null ? null : videoInfo.getVideoUrl();
    }

    @Override
    public boolean isBluetoothOn() {
        return downloadInfo != null && downloadInfo.isDownloadConfirmed();
    }

    @Override
    public TouchInfo getIdentityProvider() {
        return touchInfo;
    }

    @Override
    public void setBatteryLevel(int v) {
        this.batteryLevel = v;
    }

    @Override
    public void setMaterial(AdMaterial m) {
        // The material is stored before the dispatch so anything reading getMaterial during it
        // sees the new value.
        material = m;
        AdRequest2.dispatchResult(16, this);
    }

    public List<String> getLoadReports() {
        return loadReports;
    }

    @Override
    public void onRenderStart(AdActionContext ctx) {
        // The context's response delay is cached before the reporter runs, so getResponseDelay
        // reflects this render.
        this.responseDelay = ctx.getResponseDelay();
        AdEventReporter.onRenderStart(this, ctx);
    }

    @Override
    public boolean isCharging() {
        return videoInfo == null ? false : videoInfo.isSkippable();
    }

    public int getResponseDelay() {
        return responseDelay;
    }

    @Override
    public int getApiLevel() {
        return showTime;
    }

    @Override
    public String getModel() {
        return advId;
    }

    @Override
    public void setWifiEnabled(boolean v) {
        // Reports first, then records the current time as renderTime through markRendered.
        AdEventReporter.onWifiChanged(this, v);
        markRendered();
    }

    public String getWebCallbackParams() {
        return webCallbackParams;
    }

    @Override
    public String getPriceTag() {
        return priceTag;
    }

    @Override
    public boolean isRooted() {
        return downloadInfo == null ? false : downloadInfo.isPull();
    }

    public boolean isExpandedOrClicked() {
        // expanded changes only through setExpanded. clicked is set by onCtaClick and is never
        // reset in this class.
        return expanded || clicked;
    }

    @Override
    public int getSimSlotCount() {
        return trimLevel;
    }

    @Override
    public String getBuildId() {
        return title;
    }

    public List<String> getShowReports() {
        return showReports;
    }

    @Override
    public void onShowStart() {
        AdEventReporter.onShowStart(this);
    }

    @Override
    public void onVideoStart() {
        AdEventReporter.onVideoStart(this);
    }

    @Override
    public void onClickLanding() {
        AdEventReporter.onClickLanding(this);
    }

    @Override
    public void onDownloadStart() {
        AdEventReporter.onDownloadStart(this);
    }

    public int getVideoOrientation() {
        return videoInfo == null ? 0 : videoInfo.getOrientation();
    }

    @Override
    public void onRenderEnd(AdActionContext ctx) {
        AdEventReporter.onRenderEnd(this, ctx);
    }

    @Override
    public void onCtaClick(AdActionContext ctx) {
        // clicked is set before reporting, so isExpandedOrClicked is already true while the report
        // runs.
        clicked = true;
        AdEventReporter.onCtaClick(this, ctx);
    }

    @Override
    public void onMaterialReady(AdMaterial m) {
        // The material is stored even when no dispatch follows. Integer division maps progress to
        // a bucket: 35 gives slot 3, which dispatches code 13 the first time; later calls with
        // progress 30 to 39 are ignored.
        material = m;
        int progress = m.getProgress();
        int slot = progress / 10;
        if (claimSlot(slot)) {
            AdRequest2.dispatchResult(13, this);
        }
    }

    @Override
    public boolean isSupported() {
        return supported;
    }

    @Override
    public void onMaterialError(AdMaterial m) {
        // Follows the same store-then-dispatch pattern as the other material callbacks, each with
        // its own code. Only onMaterialReady filters by progress.
        material = m;
        AdRequest2.dispatchResult(17, this);
    }

    public List<String> getDownloadReports() {
        return downloadInfo == null ? null : downloadInfo.getDownloadReports();
    }

    @Override
    public boolean isVpnActive() {
        return downloadInfo == null ? false : downloadInfo.isSilentInstall();
    }

    @Override
    public String getUserAgent() {
        return deepLink;
    }

    public long getRenderTime() {
        return renderTime;
    }

    @Override
    public String getMacAddress() {
        return downloadInfo == null ? null : downloadInfo.getFilePath();
    }

    @Override
    public boolean isDarkMode() {
        return videoInfo != null && videoInfo.isFullScreen();
    }

    @Override
    public boolean isMuted() {
        return downloadInfo == null ? false : downloadInfo.isDownloadPrior();
    }

    @Override
    public void setIdentityProvider(TouchInfo info) {
        touchInfo = info;
    }

    @Override
    public void onCloseClick(AdActionContext ctx) {
        AdEventReporter.onCloseClick(this, ctx);
    }

    @Override
    public String getCpuAbi() {
        return description;
    }

    @Override
    public String getOsVersion() {
        // When the useFixedStyle flag from the superclass is set, the constant "11" replaces the
        // video's style code. Without video the result is "0".
        if (useFixedStyle) {
            return "11";
        }
        return videoInfo == null ? "0" : videoInfo.getStyleCode();
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public String getDeviceName() {
        return downloadInfo == null ? null : downloadInfo.getApkName();
    }

    @Override
    public boolean isScreenOn() {
        // True only when download info exists and the AdConfig from ServiceLocator does not report
        // its URL as already downloaded. Without download info it is false.
        return downloadInfo != null
                && !ServiceLocator.get(AdConfig.class).isDownloaded(downloadInfo.getDownloadUrl());
    }

    public List<String> getDpTrackingReports() {
        return dpTrackingReports;
    }

    @Override
    public String getTimeZone() {
        return downloadInfo == null ? null : downloadInfo.getDownloadUrl();
    }

    @Override
    public double getBatteryFraction() {
        return videoInfo == null ? 0.0 : videoInfo.getAspectRatio();
    }

    @Override
    public void onMaterialLinked(AdMaterial m) {
        material = m;
        AdRequest2.dispatchResult(14, this);
    }

    @Override
    public boolean isCellularEnabled() {
        // The inverse of isValid, so it becomes true once the cache time has run out.
        return !isValid();
    }

    @Override
    public void onAdEvent(AdActionContext ctx) {
        AdEventReporter.onAdEvent(this, ctx);
    }

    @Override
    public String getExtraTag() {
        return videoInfo == null ? "" : videoInfo.getButtonText();
    }

    public List<String> getUnexposedReports() {
        return unexposedReports;
    }

    @Override
    public void onMaterialFinished(AdMaterial m) {
        material = m;
        AdRequest2.dispatchResult(20, this);
    }

    @Override
    public void onMaterialPaused(AdMaterial m) {
        material = m;
        AdRequest2.dispatchResult(19, this);
    }

    @Override
    public String getProductName() {
        return source;
    }

    @Override
    public void setAdvertisingId(String v) {
        // Unlike the other download setters, this does nothing when no DownloadInfo exists.
        if (downloadInfo != null) {
            downloadInfo.setApkName(v);
        }
    }

    public List<String> getClickReports() {
        return clickReports;
    }

    public int getCurrentPosition() {
        return batteryLevel;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setEventListener(AdEventListener listener) {
        // No-op.
    }

    @Override
    public void clearCache() {
        AdEventReporter.clearCache(this);
    }

    @Override
    public long getTotalMemory() {
        // The video's show duration is accepted only from 3000 to 10000 inclusive. A value of 2500
        // or 12000, or having no video at all, falls back to 6000.
        if (videoInfo != null && videoInfo.getShowDuration() >= 3000L && videoInfo.getShowDuration() <= 10000L) {
            return videoInfo.getShowDuration();
        }
        return 6000L;
    }

    @Override
    public String getKernelVersion() {
        // Resolves the label once through AdSdk and caches it in appLabel. A null result,
        // including when there is no download info, is not cached, so the lookup repeats on the
        // next call; the context is fetched even in that case.
        if (appLabel == null) {
            Context ctx = AdSdk.getInstance().getContext();
            appLabel = downloadInfo == null ? null : AdSdk.getInstance().getAppLabel(ctx, downloadInfo.getDownloadUrl());
        }
        return appLabel;
    }

    @Override
    public void onTrimMemory(int level) {
        trimLevel = level;
    }

    @Override
    public boolean isLoggedIn() {
        // Defaults to true when there is no video.
        return videoInfo == null ? true : videoInfo.isClosable();
    }

    public List<String> getVideoUrlList() {
        return videoInfo == null ? null : videoInfo.getTrackUrls();
    }

    public String getWebCallbackUrl() {
        return webCallbackUrl;
    }

    @Override
    public List<ImageInfo> getAppList() {
        return images;
    }

    @Override
    public void onMaterialCached(AdMaterial m) {
        material = m;
        AdRequest2.dispatchResult(15, this);
    }

    public String getOcpaCallback() {
        return ocpaCallback;
    }

    @Override
    public void setUserId(String v) {
        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
        }
        downloadInfo.setDownloadUrl(v);
    }

    @Override
    public long getUptime() {
        // The skip delay is used only from 1000 to 5000 inclusive. Otherwise the result is 3000,
        // so a delay of 500 returns 3000.
        if (videoInfo != null && videoInfo.getSkipDelay() >= 1000L && videoInfo.getSkipDelay() <= 5000L) {
            return videoInfo.getSkipDelay();
        }
        return 3000L;
    }

    @Override
    public void onMaterialAttached(AdMaterial m) {
        material = m;
        AdRequest2.dispatchResult(12, this);
    }
}
