package app.net.http.client;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import app.net.http.FileInfo;
import app.net.http.HttpResponse;
import app.net.http.ResultStatus;

/**
 * Sends one HTTP request. The url already carries the query of a GET.
 */
public interface HttpEngine {
    ResultStatus execute(String method, String url, Map<String, Object> params, Map<String, String> headers,
                         List<FileInfo> files, String content) throws IOException;

    HttpResponse executeStream(String method, String url, Map<String, Object> params, Map<String, String> headers)
            throws IOException;
}
