package app.ui.refresh;

/**
 * Asked by a loading view's retry button to load its data again.
 */
public interface RetryHandler {
    void doDataRetry();
}
