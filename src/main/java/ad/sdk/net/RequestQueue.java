package ad.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.net.http.client.HostRedirect;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Sends the ad SDK's requests over OkHttp and answers their listeners on the main thread. */
public class RequestQueue {
    private static final MediaType FORM = MediaType.get("application/x-www-form-urlencoded; charset=utf-8");
    private static volatile RequestQueue instance;
    private final OkHttpClient client;
    private final Handler main = new Handler(Looper.getMainLooper());

    private RequestQueue() {
        client = new OkHttpClient.Builder().addInterceptor(new HostRedirect()).build();
    }

    public static RequestQueue getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestQueue.class) {
                if (instance == null) instance = new RequestQueue();
            }
        }
        return instance;
    }

    public static RequestQueue get(Context context) {
        return getInstance(context);
    }

    public <T> void add(final BaseRequest<T> request) {
        Request.Builder builder = new Request.Builder();
        try {
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                builder.header(h.getKey(), h.getValue());
            }
            if (request.getMethod() == BaseRequest.GET) {
                HttpUrl.Builder url = HttpUrl.get(request.getUrl()).newBuilder();
                Map<String, String> params = request.getParams();
                if (params != null) {
                    for (Map.Entry<String, String> p : params.entrySet()) url.addQueryParameter(p.getKey(), p.getValue());
                }
                builder.url(url.build()).get();
            } else {
                builder.url(request.getUrl()).post(RequestBody.create(request.getBody(), FORM));
            }
            if (!request.shouldCache()) builder.header("Cache-Control", "no-cache");
        } catch (Exception e) {
            main.post(() -> request.deliver(0, null, e));
            return;
        }
        long timeout = request.getRetryPolicy().getTimeoutMs();
        client.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build()
                .newCall(builder.build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, java.io.IOException e) {
                        main.post(() -> request.deliver(0, null, e));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws java.io.IOException {
                        int code = response.code();
                        String body;
                        try {
                            body = response.body() != null ? response.body().string() : "";
                        } catch (java.io.IOException e) {
                            main.post(() -> request.deliver(0, null, e));
                            return;
                        } finally {
                            response.close();
                        }
                        main.post(() -> request.deliver(code, body, null));
                    }
                });
    }
}
