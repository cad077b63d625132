package app.net.http.error;

/**
 * A request that got no usable HTTP answer: a connection error code (1..3) or an HTTP status that
 * the status checker does not count as success, with the checker's text for it.
 */
public class HttpError {
    public final int code;
    public final String message;

    public HttpError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
