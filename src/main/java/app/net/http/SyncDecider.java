/*
 * Never asks for a fetch: shouldFetch returns false for any arguments.
 */
package app.net.http;

import app.net.http.error.HttpError;

public final class SyncDecider {
    public static boolean shouldFetch(HttpCall.Callback callback, HttpRequest request, HttpError state) {
        return false;
    }

}
