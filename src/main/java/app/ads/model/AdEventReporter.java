package app.ads.model;

import java.util.List;

import ad.sdk.net.RequestQueue;
import ad.sdk.net.json.JsonGetRequest;
import app.download.store.AdActionContext;

/**
 * Sends an own-DSP ad's tracking URLs for what happened to it: the lists of the ad itself (show,
 * click, download, deep link, load) or its "tracking_event" entry of the event's name.
 */
public final class AdEventReporter {
    private AdEventReporter() {
    }

    public static void send(List<String> urls) {
        if (urls == null) {
            return;
        }
        String ts = String.valueOf(System.currentTimeMillis());
        for (String url : urls) {
            if (url == null || url.isEmpty()) continue;
            RequestQueue.getInstance(AdSdk.getInstance().getContext())
                    .add(new JsonGetRequest(0, url.replace("__TS__", ts), null));
        }
    }

    static void sendEvent(AdItem item, String event) {
        if (item.getTrackingEvents() != null) {
            send(item.getTrackingEvents().get(event));
        }
    }

    public static void handleEvent(AdItem item, AdActionContext ctx) {
        sendEvent(item, "download_state_" + ctx.getState());
    }

    public static void onScreenSize(AdItem item) {
        sendEvent(item, "size");
    }

    public static void onShow(AdItem item) {
        send(item.getShowReports());
    }

    public static void onRenderStart(AdItem item, AdActionContext ctx) {
        sendEvent(item, "render_start");
    }

    public static void onWifiChanged(AdItem item, boolean on) {
        sendEvent(item, "render");
    }

    public static void onShowStart(AdItem item) {
        sendEvent(item, "show_start");
    }

    public static void onVideoStart(AdItem item) {
        sendEvent(item, "video_start");
    }

    public static void onClickLanding(AdItem item) {
        send(item.getDpTrackingReports());
    }

    public static void onDownloadStart(AdItem item) {
        send(item.getDownloadReports());
    }

    public static void onRenderEnd(AdItem item, AdActionContext ctx) {
        sendEvent(item, "render_end");
    }

    public static void onCtaClick(AdItem item, AdActionContext ctx) {
        send(item.getClickReports());
    }

    public static void onCloseClick(AdItem item, AdActionContext ctx) {
        sendEvent(item, "close");
    }

    public static void onAdEvent(AdItem item, AdActionContext ctx) {
        sendEvent(item, "event");
    }

    public static void clearCache(AdItem item) {
        sendEvent(item, "clear");
    }
}
