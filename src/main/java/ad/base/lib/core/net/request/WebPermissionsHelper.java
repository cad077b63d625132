package ad.base.lib.core.net.request;

import java.util.HashMap;
import java.util.Map;

import ad.sdk.net.HttpResponse;
import ad.sdk.net.ParamsRequest;

/** A request that sends its params together with the union SDK's params. */
public class WebPermissionsHelper extends ParamsRequest {
    public WebPermissionsHelper(int method, String url, Map<String, String> params, Map<String, String> unionParams,
                                HttpResponse.ResponseListener<String> listener) {
        super(method, url, merge(params, unionParams), listener);
    }

    private static Map<String, String> merge(Map<String, String> params, Map<String, String> unionParams) {
        Map<String, String> all = new HashMap<>();
        if (params != null) all.putAll(params);
        if (unionParams != null) all.putAll(unionParams);
        return all;
    }
}
