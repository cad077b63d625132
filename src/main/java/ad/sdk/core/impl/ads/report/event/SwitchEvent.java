package ad.sdk.core.impl.ads.report.event;

/** Whether a slot's load ended with an ad handed to the caller. */
public class SwitchEvent extends ReportEvent {
    private static final String[] KEYS = {"execute", "requestid"};

    public SwitchEvent(boolean execute, String requestId) {
        super("switch", KEYS, new Object[]{execute ? "1" : "0", requestId});
    }
}
