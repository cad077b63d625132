/*
 * Holds a response's status code, content type and body stream, which fetchStream returns unread.
 */
package app.net.http;

import java.io.InputStream;

public class HttpResponse {
    public int statusCode;
    public String contentType;
    public InputStream stream;

    public HttpResponse(int code,String ct,InputStream is){
        statusCode = code;
        contentType = ct;
        stream = is;
    }
}
