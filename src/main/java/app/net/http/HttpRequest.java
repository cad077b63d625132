package app.net.http;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.net.http.error.HttpError;
import app.util3.TaskUtils;
import base.net.response.BaseResponse;

/**
 * One request of the DataMiner layer: what to send, how to cache it, and where the parsed result
 * goes. execute() runs it on the FetchManager's executor; setResult parses the body into dataType
 * and tells the listener.
 */
public class HttpRequest implements HttpCall {
    /** Listener names used by the API interfaces; all are HttpCall.Callback. */
    public interface Callback extends HttpCall.Callback {
    }

    public interface Observer extends Callback {
    }

    public interface DataListener extends Observer {
    }

    /** The server answered, but not with a successful envelope. */
    public static class DataError {
        public final int httpCode;
        public final int code;
        public final String message;

        public DataError(int httpCode, int code, String message) {
            this.httpCode = httpCode;
            this.code = code;
            this.message = message;
        }
    }

    /** How a data view's load runs: the request's own setting, or network first with the cache as fallback. */
    public enum CachePolicy {
        Default, FailThenStale
    }

    /** Gives a request's answer without going to the network. */
    public interface ValueProvider {
        Object execute();
    }

    /** Builds a request answered by its ValueProvider, at once, when started. */
    public static class Builder {
        private ValueProvider valueProvider;
        private HttpCall.Callback callback;

        public Builder setValueProvider(ValueProvider valueProvider) {
            this.valueProvider = valueProvider;
            return this;
        }

        public Builder setCallback(HttpCall.Callback callback) {
            this.callback = callback;
            return this;
        }

        public HttpRequest build() {
            final ValueProvider provider = valueProvider;
            final HttpCall.Callback listener = callback;
            return new HttpRequest(null, null, null, null, null, null, null, false, 0L, 0L, listener, null, null) {
                @Override
                public void setListener(AsyncHttpRequest runner) {
                    ((HttpRequest) this).response = provider.execute();
                    if (listener != null) listener.onDataSuccess(this);
                }
            };
        }
    }

    public static class ConfigException extends RuntimeException {
        public ConfigException(String message) {
            super(message);
        }
    }

    private final String url;
    private final String method;
    private final Map<String, Object> params;
    private final Map<String, String> headers;
    private final List<FileInfo> files;
    private final String content;
    private final Class<?> dataType;
    public final boolean cacheEnabled;
    public final long maxAgeMs;
    public final long staleAgeMs;
    private final HttpCall.Callback callback;
    protected final WeakReference<Context> contextRef;
    protected final CharSequence loadingText;

    private Object factory;
    private int loadType;
    private volatile Object response;

    public HttpRequest(String url, String method, Map<String, Object> params, Map<String, String> headers,
                       List<FileInfo> files, String content, Class<?> dataType, boolean cacheEnabled,
                       long maxAgeMs, long staleAgeMs, HttpCall.Callback callback, Context context,
                       CharSequence loadingText) {
        this.url = url;
        this.method = method;
        this.params = params;
        this.headers = headers;
        this.files = files;
        this.content = content;
        this.dataType = dataType;
        this.cacheEnabled = cacheEnabled;
        this.maxAgeMs = maxAgeMs;
        this.staleAgeMs = staleAgeMs;
        this.callback = callback;
        this.contextRef = context == null ? null : new WeakReference<>(context);
        this.loadingText = loadingText;
    }

    @Override
    public HttpRequest execute() {
        setListener(cacheEnabled ? new CacheFirstStrategy(this) : new NetworkFirstStrategy(this));
        return this;
    }

    /**
     * Starts this request with the given runner; a runner made for another request (a group's)
     * is replaced by one of the same kind for this request.
     */
    public void setListener(AsyncHttpRequest runner) {
        if (runner.request != this) {
            runner = runner instanceof CacheFirstStrategy ? new CacheFirstStrategy(this) : new NetworkFirstStrategy(this);
        }
        if (shouldShowLoading()) {
            TaskUtils.postMain(() -> LoadingDialogHelper.showLoadingText(contextRef.get(), loadingText));
        }
        runner.executeAsync();
    }

    /**
     * Called by the runner with the HTTP status (or a connection error code 1..3) and the body.
     */
    public void setResult(int code, String data) {
        NetworkErrorHandler checker = ServiceLocator.getSettings().getStatusChecker();
        if (checker.isHttpSuccess(code) && data != null) {
            Object parsed = dataType == null || dataType == String.class ? data : JsonUtils.fromJson(data, dataType);
            DataError error = null;
            if (parsed == null) {
                error = new DataError(code, -1, "");
            } else if (parsed instanceof BaseResponse && !((BaseResponse<?>) parsed).isSuccess()) {
                BaseResponse<?> envelope = (BaseResponse<?>) parsed;
                error = new DataError(code, envelope.getResponseStatus(), envelope.getResponseMsg());
            }
            response = parsed;
            if (error == null) {
                if (callback != null) {
                    callback.onDataSuccess(this);
                }
            } else if ((callback == null || !callback.onDataError(this, error)) && !TextUtils.isEmpty(error.message)) {
                final String message = error.message;
                TaskUtils.postMain(() -> ServiceLocator.showMessage(message));
            }
        } else {
            HttpError error = new HttpError(code, checker.stringOfNetorkError(code));
            if (callback == null || !callback.onHttpError(this, error)) {
                checker.onHttpError(this, error);
            }
        }
        if (shouldShowLoading()) {
            TaskUtils.postMain(LoadingDialogHelper::dismissLoading);
        }
    }

    /** True once a parsed, successful envelope is held: only such answers are cached. */
    public boolean shouldSaveCache() {
        Object r = response;
        return r != null && (!(r instanceof BaseResponse) || ((BaseResponse<?>) r).isSuccess());
    }

    public String cacheKey() {
        StringBuilder key = new StringBuilder(method).append(' ').append(url);
        if (params != null) {
            key.append('?').append(new TreeMap<>(params));
        }
        if (content != null) {
            key.append('#').append(content);
        }
        return key.toString();
    }

    public boolean shouldShowLoading() {
        return contextRef != null && contextRef.get() != null;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public List<FileInfo> getFiles() {
        return files;
    }

    public String getContent() {
        return content;
    }

    public Object getFactory() {
        return factory;
    }

    public void setFactory(Object factory) {
        this.factory = factory;
    }

    /** The parsed answer (an instance of the request's dataType), or null. */
    public Object getResponse() {
        return response;
    }

    public Object getData() {
        return response;
    }

    @SuppressWarnings("unchecked")
    public <T> T getResult() {
        return (T) response;
    }

    /** The kind of load a data view made this request for (BaseDataView.LOAD_*). */
    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    @SuppressWarnings("unchecked")
    public <T> T getEntity() {
        return (T) response;
    }
}
