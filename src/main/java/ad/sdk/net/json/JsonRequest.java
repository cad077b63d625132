package ad.sdk.net.json;

import java.util.Map;

import ad.sdk.net.HttpResponse;

/** A JSON request with its params and headers given up front. */
public class JsonRequest extends JsonGetRequest {
    private final Map<String, String> params;
    private final Map<String, String> headers;

    public JsonRequest(int method, String url, Map<String, String> params, Map<String, String> headers,
                       HttpResponse.ResponseListener<String> listener) {
        super(method, url, listener);
        this.params = params;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }
}
