package app.net.http;

import app.net.http.error.HttpError;

/**
 * A request as an API proxy returns it: execute() sends it; the listener hears of the result on
 * the request's worker thread.
 */
public interface HttpCall {
    HttpCall execute();

    interface Callback {
        void onDataSuccess(HttpRequest request);

        /**
         * Returns true when the error was handled; otherwise the envelope's message is shown.
         */
        boolean onDataError(HttpRequest request, HttpRequest.DataError error);

        /**
         * Returns true when the error was handled; otherwise the status checker's onHttpError runs.
         */
        default boolean onHttpError(HttpRequest request, HttpError error) {
            return SyncDecider.shouldFetch(this, request, error);
        }
    }
}
