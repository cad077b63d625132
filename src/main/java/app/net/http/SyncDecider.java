package app.net.http;

import app.net.http.connection.ConnectionState;

public final class SyncDecider {
    /**
     * Returns false for every input; none of the arguments are read.
     */
    public static boolean shouldFetch(HttpRequest.FetchType type, HttpRequest request, ConnectionState state) {
        return false;
    }

}
