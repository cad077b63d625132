package app.tracking.core;

/** Told the request key of each ad slot that delivered an ad. */
public interface MessageListener {
    void onMessage(String key);
}
