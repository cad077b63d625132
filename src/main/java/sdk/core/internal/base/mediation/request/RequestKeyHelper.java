package sdk.core.internal.base.mediation.request;

import ad.mediation.waterfall.loader.AdRequest2;

/** The key of one request: its id and ad unit. */
public class RequestKeyHelper {
    private RequestKeyHelper() {
    }

    public static String build(AdRequest2 request) {
        return request.requestId + "#" + request.adUnitId;
    }
}
