package app.net.http.client;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import app.net.http.FileInfo;
import app.net.http.HttpResponse;
import app.net.http.ResultStatus;
import app.net.http.ServiceLocator;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HttpEngine over the FetchManager's OkHttp client. POST sends the params as a form, as multipart
 * form data when files are attached, or the content as a JSON body.
 */
public class DefaultHttpEngine implements HttpEngine {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType OCTET = MediaType.get("application/octet-stream");
    private static OkHttpClient baseClient;
    private static OkHttpClient client;

    /** The FetchManager's client, with HostRedirect. */
    public static synchronized OkHttpClient client() {
        OkHttpClient base = ServiceLocator.getSettings().getClient();
        if (base != baseClient) {
            baseClient = base;
            client = base.newBuilder().addInterceptor(new HostRedirect()).build();
        }
        return client;
    }

    private static Request build(String method, String url, Map<String, Object> params, Map<String, String> headers,
                                 List<FileInfo> files, String content) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                builder.header(h.getKey(), h.getValue());
            }
        }
        if ("GET".equals(method)) {
            return builder.get().build();
        }
        RequestBody body;
        if (files != null && !files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, Object> p : params.entrySet()) {
                    multipart.addFormDataPart(p.getKey(), String.valueOf(p.getValue()));
                }
            }
            for (FileInfo f : files) {
                multipart.addFormDataPart(f.getName(), f.getFile().getName(), RequestBody.create(f.getFile(), OCTET));
            }
            body = multipart.build();
        } else if (content != null) {
            body = RequestBody.create(content, JSON);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, Object> p : params.entrySet()) {
                    form.add(p.getKey(), String.valueOf(p.getValue()));
                }
            }
            body = form.build();
        }
        return builder.method(method, body).build();
    }

    @Override
    public ResultStatus execute(String method, String url, Map<String, Object> params, Map<String, String> headers,
                                List<FileInfo> files, String content) throws IOException {
        try (Response response = client().newCall(build(method, url, params, headers, files, content)).execute()) {
            ResponseBody body = response.body();
            return new ResultStatus(response.code(), body == null ? null : body.string());
        }
    }

    @Override
    public HttpResponse executeStream(String method, String url, Map<String, Object> params, Map<String, String> headers)
            throws IOException {
        Response response = client().newCall(build(method, url, params, headers, null, null)).execute();
        ResponseBody body = response.body();
        return new HttpResponse(response.code(), response.header("Content-Type"), body == null ? null : body.byteStream());
    }
}
