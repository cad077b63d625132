package app.net.http.cache;

/**
 * A cached response body and when it was stored.
 */
public class CacheEntry {
    public final String data;
    public final long savedAt;

    public CacheEntry(String data, long savedAt) {
        this.data = data;
        this.savedAt = savedAt;
    }

    public boolean isFresh(long maxAgeMs) {
        return System.currentTimeMillis() - savedAt < maxAgeMs;
    }
}
