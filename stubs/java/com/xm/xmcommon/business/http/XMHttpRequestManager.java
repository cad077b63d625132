package com.xm.xmcommon.business.http;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import app.net.http.client.HostRedirect;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the maker's XMCommon SDK HTTP helper (com.xm.xmcommon, not available): posts the
 * text gzip-compressed (Content-Encoding: gzip) with OkHttp and answers on OkHttp's thread.
 * Hosts go through the app's HostRedirect, like the app's own HTTP engine.
 */
public class XMHttpRequestManager {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new HostRedirect()).build();

    public static void postWithGzip(String url, String params, final XMRequestCallback callback) {
        Request request;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write((params == null ? "" : params).getBytes(StandardCharsets.UTF_8));
            }
            request = new Request.Builder().url(url).header("Content-Encoding", "gzip")
                    .post(RequestBody.create(bytes.toByteArray(), MediaType.get("application/json; charset=utf-8")))
                    .build();
        } catch (IOException | IllegalArgumentException e) {
            if (callback != null) callback.onFailure(e.getMessage());
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (callback != null) callback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (callback == null) return;
                if (response.isSuccessful()) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailure("HTTP " + response.code());
                }
            }
        });
    }
}
