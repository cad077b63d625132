package app.ads.mediation.waterfall;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.mediation.bridge.AdEventSource;
import app.ads.mediation.bridge.AdLoader2;

/** The network loaders, by plan key (AdPlatformHelper.buildKey of network, slot type, slot). */
public class AdapterRegistry {
    private final Map<Integer, AdLoader2<? extends AdEventSource>> loaders = new ConcurrentHashMap<>();

    public void register(int key, AdLoader2<? extends AdEventSource> loader) {
        loaders.put(key, loader);
    }

    @SuppressWarnings("unchecked")
    public <T extends AdEventSource> AdLoader2<T> get(int key) {
        return (AdLoader2<T>) loaders.get(key);
    }
}
