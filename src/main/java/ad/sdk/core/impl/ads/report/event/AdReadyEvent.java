package ad.sdk.core.impl.ads.report.event;

/** An ad chosen to show. */
public class AdReadyEvent extends ReportEvent {
    private static final String[] KEYS = {
            "requestid", "adunitid", "sceneid", "dialogstyle", "idx", "url", "title", "category", "isvideo",
            "id", "imagemode", "desc", "imageurls", "iconurl", "videourl", "materialurl", "appname",
            "packagename", "downloadurl", "cushionurl", "adslotcode", "rawdata", "posid", "ecpmlevel",
            "placementid", "adplatform", "showtype", "adtype", "prioritynum", "isbatchcode", "requesttime",
            "elapsed", "sessionid", "cacheflag", "channelid", "adplacetype", "vendorid", "copyenabled",
            "traceid", "ast", "ecpm"};

    public AdReadyEvent(Object... values) {
        super("ad_ready", KEYS, values);
    }
}
