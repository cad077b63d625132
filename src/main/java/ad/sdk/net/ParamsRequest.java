package ad.sdk.net;

import java.util.Map;

/** A request that sends the given params and answers the body as text. */
public class ParamsRequest extends BaseRequest<String> {
    private final Map<String, String> params;

    public ParamsRequest(int method, String url, Map<String, String> params, HttpResponse.ResponseListener<String> listener) {
        super(method, url, listener);
        this.params = params;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    protected String parseResponse(String body) {
        return body;
    }
}
