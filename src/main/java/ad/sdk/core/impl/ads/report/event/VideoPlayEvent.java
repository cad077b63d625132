package ad.sdk.core.impl.ads.report.event;

/** A video ad played. */
public class VideoPlayEvent extends ReportEvent {
    private static final String[] KEYS = {
            "id", "title", "url", "channel", "name", "placeid", "platid", "videotype", "desc", "appdesc",
            "description", "seatid", "imageurl", "authtitle", "imagestretch", "imageurls", "hidebanner",
            "rewarded", "rawdata", "packagename", "captionstyle", "adunitid", "mediafile", "appname", "style",
            "adplacetype", "slotwidth", "auth", "icontext", "posid", "showtype", "adtype", "excitingvideo",
            "watchtime", "starttime", "endtime", "traceid"};

    public VideoPlayEvent(Object... values) {
        super("video_play", KEYS, values);
    }
}
