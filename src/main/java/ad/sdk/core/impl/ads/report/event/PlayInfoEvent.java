package ad.sdk.core.impl.ads.report.event;

/** One plan asked to load. */
public class PlayInfoEvent extends ReportEvent {
    private static final String[] KEYS = {
            "requestid", "adunitid", "retry", "sceneid", "videotype", "cacheid", "seatid", "rawdata", "channel",
            "mediafile", "pkg", "posid", "pos", "showtype", "adtype", "filltime", "bulktag", "traceid", "ast"};

    public PlayInfoEvent(Object... values) {
        super("play_info", KEYS, values);
    }
}
