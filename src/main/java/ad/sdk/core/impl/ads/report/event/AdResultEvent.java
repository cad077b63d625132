package ad.sdk.core.impl.ads.report.event;

/** The outcome of showing an ad. */
public class AdResultEvent extends ReportEvent {
    private static final String[] KEYS = {
            "requestid", "adunitid", "retrycnt", "sceneid", "recordcnt", "costtime", "type", "starttime",
            "errcode", "errmsg", "seatid", "payload", "channel", "task", "version", "pkg", "plat", "adurl",
            "clktitle", "style", "adname", "adtype", "finishtime", "extra", "diffflag", "usagetype", "traceid",
            "ver", "result", "ecpmcode", "priurl", "onlylow"};

    public AdResultEvent(Object... values) {
        super("ad_result", KEYS, values);
    }
}
