package ad.sdk.net;

/** One answer of the ad SDK's HTTP layer; callers read the body as body or data. */
public class HttpResponse<T> {
    public final int statusCode;
    public final T body;
    public final T data;
    public final Exception error;

    public HttpResponse(int statusCode, T body, Exception error) {
        this.statusCode = statusCode;
        this.body = body;
        this.data = body;
        this.error = error;
    }

    /** Receives a request's result on the main thread; callers name success and failure several ways. */
    public interface ResponseListener<T> {
        default void onResponse(HttpResponse<T> response) {
            onSuccess(response);
        }

        default void onSuccess(HttpResponse<T> response) {
        }

        default void onError(HttpResponse<T> response) {
            onFailure(response);
        }

        default void onFailure(HttpResponse<T> response) {
        }
    }
}
