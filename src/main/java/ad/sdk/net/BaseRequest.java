package ad.sdk.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/** A request of the ad SDK's HTTP layer: method 0 is GET, 1 is POST with the params form-encoded. */
public abstract class BaseRequest<T> {
    public static final int GET = 0;
    public static final int POST = 1;

    private final int method;
    private final String url;
    private final HttpResponse.ResponseListener<T> listener;
    private RetryPolicy retryPolicy = () -> 10000;
    private boolean shouldCache = true;

    protected BaseRequest(int method, String url, HttpResponse.ResponseListener<T> listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return null;
    }

    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    /** The params as "a=1&b=2", or "" when there are none. */
    public String encodeParams() {
        Map<String, String> params = getParams();
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }

    /** The POST body: the encoded params, gzipped when the headers ask for gzip. */
    public byte[] getBody() throws IOException {
        byte[] raw = encodeParams().getBytes(StandardCharsets.UTF_8);
        if (!"gzip".equals(getHeaders().get("Content-Encoding"))) {
            return raw;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(raw);
        }
        return out.toByteArray();
    }

    protected abstract T parseResponse(String body);

    void deliver(int code, String body, Exception error) {
        if (listener == null) return;
        if (error == null && code >= 200 && code < 300) {
            listener.onResponse(new HttpResponse<>(code, parseResponse(body), null));
        } else {
            listener.onError(new HttpResponse<>(code, null, error));
        }
    }
}
