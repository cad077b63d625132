/*
 * Base for HTTP requests whose subclasses finish the work in onComplete, either on the calling
 * thread or on a shared thread pool. The constructor takes the executor from ServiceLocator's
 * FetchManager and installs a new static HTTP engine, so all instances share the executor and
 * engine last set. fetch and fetchStream build the final URL, appending GET parameters as a query
 * string, pass it to the engine and log the elapsed time when debugging is on.
 */
package app.net.http;

import android.os.SystemClock;

import app.net.http.client.DefaultHttpEngine;
import app.net.http.client.HttpEngine;
import app.net.http.codec.UrlCodec;
import app.net.logging.Logs;
import app.util3.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class AsyncHttpRequest implements Runnable {

    private static final String TAG = "DataMiner";


    private static HttpEngine httpClient;
    private static ThreadPoolExecutor executor;
    public HttpRequest request;

    /**
     * Throws only if no executor has ever been stored. When settings are null, the executor kept
     * from an earlier instance is used.
     */
    public AsyncHttpRequest(HttpRequest request) {
        this.request = request;
        FetchManager setting = ServiceLocator.getSettings();
        if (setting != null) {
            executor = setting.getExecutor();
        }
        if (executor == null) {
            throw new RuntimeException(" ThreadPoolExecutor 未初始化");
        }
        httpClient = new DefaultHttpEngine();
    }

    /**
     * Joins non-empty values as key=value pairs separated by '&', encoding each value with
     * UrlCodec but leaving keys as they are. For example, {a=1, b=""} gives "a=1". An exception,
     * such as one from a null value, ends the loop and returns the text built so far.
     */
    private static String buildQuery(Map<String, Object> url) {
        StringBuilder query = new StringBuilder();
        try {
            for (String key : url.keySet()) {
                String value = url.get(key).toString();
                if (StringUtils.isEmpty(value)) {
                    continue;
                }
                value = UrlCodec.encode(value, "", false, false, true, true);
                if (query.length() > 0) {
                    query.append("&");
                }
                query.append(key).append("=").append(value);
            }
        } catch (Exception ignored) {
        }
        return query.toString();
    }

    private static String buildUrl(HttpRequest request) {
        String url = request.getUrl();
        // Only GET requests with a non-null params map get a query. An existing '?' makes the
        // query join with '&', so "/x?a=1" plus "b=2" becomes "/x?a=1&b=2".
        if ("GET".equals(request.getMethod()) && request.getParams() != null) {
            String query = buildQuery(request.getParams());
            if (url.contains("?")) {
                url += "&" + query;
            } else {
                url += "?" + query;
            }
        }
        return url;
    }

    /**
     * Calls onComplete(false) on the caller's thread, whereas executeAsync queues this Runnable so
     * that run calls onComplete(true) on a pool thread.
     */
    public void executeInline() {
        onComplete(false);
    }

    public void executeAsync() {
        executor.execute(this);
    }

    /**
     * For GET, the params map is passed to the engine as well as encoded into the URL. The finally
     * block logs the duration in milliseconds even when the engine throws.
     */
    public ResultStatus fetch(HttpRequest request) throws IOException {
        long start = SystemClock.elapsedRealtime();
        try {
            return httpClient.execute(request.getMethod(),
                    buildUrl(request), request.getParams(), request.getHeaders(), request.getFiles(), request.getContent());
        } finally {
            if (ServiceLocator.debugEnabled) {
                Logs.d(TAG, "http use: " + (SystemClock.elapsedRealtime() - start) + "");
            }
        }
    }

    /**
     * Works like fetch but returns the engine's streaming response, and it does not pass the
     * request's files or content.
     */
    public HttpResponse fetchStream(HttpRequest request) throws IOException {
        long start = SystemClock.elapsedRealtime();
        try {
            return httpClient.executeStream(request.getMethod(),
                    buildUrl(request), request.getParams(), request.getHeaders());
        } finally {
            if (ServiceLocator.debugEnabled) {
                Logs.d(TAG, "http use: " + (SystemClock.elapsedRealtime() - start) + "");
            }
        }
    }

    @Override
    public void run() {
        onComplete(true);
    }


    /**
     * @param async 异步请求为 true
     */
    public abstract void onComplete(boolean async);
}
