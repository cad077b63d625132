package ad.sdk.net.json;

import ad.sdk.net.BaseRequest;
import ad.sdk.net.HttpResponse;

/** A request answering JSON text; callers give its params by overriding getParams. */
public class JsonGetRequest extends BaseRequest<String> {
    public JsonGetRequest(int method, String url, HttpResponse.ResponseListener<String> listener) {
        super(method, url, listener);
    }

    @Override
    protected String parseResponse(String body) {
        return body;
    }
}
