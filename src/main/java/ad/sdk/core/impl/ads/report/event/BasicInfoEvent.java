package ad.sdk.core.impl.ads.report.event;

/** The start of a slot load. */
public class BasicInfoEvent extends ReportEvent {
    private static final String[] KEYS = {"adunitid", "seatid", "adtype", "platform", "traceid"};

    public BasicInfoEvent(Object... values) {
        super("basic_info", KEYS, values);
    }
}
