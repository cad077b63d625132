package ad.dsp.timeout;

import app.ads.model.AdEventReporter;
import app.ads.model.AdItem;

/**
 * Sends an own-DSP ad's tracking URLs for a result code: 21 the ad was received (its "loadrep"
 * list), 12 to 20 its material's states (the "tracking_event" entry named by the code).
 */
public final class AdRequest2 {
    public static final int RECEIVED = 21;

    private AdRequest2() {
    }

    public static void dispatchResult(int code, AdItem item) {
        if (code == RECEIVED) {
            AdEventReporter.send(item.getLoadReports());
        } else if (item.getTrackingEvents() != null) {
            AdEventReporter.send(item.getTrackingEvents().get(String.valueOf(code)));
        }
    }
}
