package app.net.http.client;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When the system property {@value #PROPERTY} holds "host:port" of a local server, every request
 * goes there over plain HTTP instead; its own host name travels in the Host header.
 */
public class HostRedirect implements Interceptor {
    public static final String PROPERTY = "lovechat.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String target = System.getProperty(PROPERTY);
        if (target == null || target.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl local = HttpUrl.get("http://" + target);
        HttpUrl url = request.url().newBuilder().scheme("http").host(local.host()).port(local.port()).build();
        return chain.proceed(request.newBuilder().url(url).header("Host", request.url().host()).build());
    }
}
