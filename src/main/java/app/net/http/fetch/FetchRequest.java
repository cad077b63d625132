package app.net.http.fetch;

/**
 * Slot for an app-provided request template held by FetchManager.
 */
public class FetchRequest {
}
