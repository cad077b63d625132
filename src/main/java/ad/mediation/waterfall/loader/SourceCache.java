/*
 * Keeps one AdLoader per promotion id and creates it on the first request; each loader is a
 * SlotAdLoader built with the cache's prefix.
 */
package ad.mediation.waterfall.loader;

import app.ads.mediation.bridge.AdEventSource;
import ad.union.sdk.core.mediation.callback.AdLoader;

import java.util.HashMap;
import java.util.Map;

public class SourceCache<T extends AdEventSource> {

    private String prefix;
    private final Map<String, AdLoader<T>> entries = new HashMap<>();

    public SourceCache(String prefix) {
        this.prefix = prefix;
    }

    private AdLoader<T> createEntry(String promotionId) {
        SlotAdLoader<T> entry = new SlotAdLoader<>(promotionId, prefix);
        return entry;
    }

    public AdLoader<T> getOrCreate(final String promotionId) {
        // Lookup and insert happen under one lock, so concurrent first requests for the same id
        // get the same loader. A null id is a valid HashMap key and gets its own entry.
        synchronized (entries) {
            AdLoader<T> entry = entries.get(promotionId);
            if (entry == null) {
                entry = createEntry(promotionId);
                entries.put(promotionId, entry);
            }
            return entry;
        }
    }
}
