package app.ads.union.sdk.util;

import java.util.Map;

import ad.report.AdReportQueue;
import ad.sdk.core.impl.ads.report.event.ReportEvent;

/** The SDK's own stat events: one named event with its parameters, queued for upload. */
public class SdkStat {
    private SdkStat() {
    }

    public static void report(String event, Map<String, String> params) {
        ReportEvent report = new ReportEvent(event, new String[0], new Object[0]) {
        };
        for (Map.Entry<String, String> e : params.entrySet()) {
            report.putParam(e.getKey(), e.getValue());
        }
        AdReportQueue.getInstance().addReport(report);
    }
}
