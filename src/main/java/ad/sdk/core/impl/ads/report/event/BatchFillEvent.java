package ad.sdk.core.impl.ads.report.event;

/** One plan's answer: the ads it filled or its error. */
public class BatchFillEvent extends ReportEvent {
    private static final String[] KEYS = {
            "requestid", "adunitid", "retrycnt", "sceneid", "recordcnt", "costtime", "type", "starttime",
            "errcode", "errmsg", "seatid", "payload", "channel", "task", "version", "pkg", "plat", "itemtitle",
            "itemdesc", "itemname", "adtype", "finishtime", "priurl", "diffflag", "usage", "traceid", "ver"};

    public BatchFillEvent(Object... values) {
        super("batch_fill", KEYS, values);
    }
}
