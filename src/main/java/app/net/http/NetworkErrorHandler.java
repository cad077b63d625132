/*
 * Contract that maps status codes to messages, classifies them and receives HTTP errors.
 */
package app.net.http;

import app.net.http.error.HttpError;

public interface NetworkErrorHandler {

    public abstract String stringOfNetorkError(int chnetworkError);

    public boolean isConnectionError(int error);

    boolean isHttpSuccess(int statusCode);

    void onHttpError(HttpRequest request, HttpError error);

}
