package ad.sdk.core.impl.ads.report.event;

/** Filled by AdReportEvents.reportAdShow when an ad is clicked. */
public class AdShowEvent extends ReportEvent {
    private static final String[] KEYS = {
            "requestid", "adunitid", "sceneid", "searchname", "searchid", "clkurl", "clktitle", "materialtype",
            "videotype", "hidebanner", "style", "imagestretch", "desc", "imageurls", "imageurl", "videourl",
            "description", "appname", "apppkg", "appdesc", "captionstyle", "seatid", "requestdata",
            "platformid", "placeid", "platid", "posid", "showtype", "adtype", "sessionid", "rewarded", "tick",
            "elapsed", "showelapsed", "touchx", "touchy", "watchtime", "channelid", "vendorid", "starttime",
            "endtime", "copyenabled", "traceid", "ast", "price", "zorder"};

    public AdShowEvent(Object... values) {
        super("ad_show", KEYS, values);
    }
}
