package ad.sdk.net;

/** How long one request may take. */
public interface RetryPolicy {
    int getTimeoutMs();
}
