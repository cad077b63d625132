package app.net.http.client;

/**
 * Slot for an app-provided HTTP component held by ServiceLocator.
 */
public class HttpComponent {
}
