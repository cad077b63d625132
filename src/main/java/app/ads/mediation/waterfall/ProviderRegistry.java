package app.ads.mediation.waterfall;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.mediation.bridge.AdFactory;

/** The networks' splash loader factories, by network name. */
public class ProviderRegistry {
    private final Map<String, AdFactory> factories = new ConcurrentHashMap<>();

    public void put(String network, AdFactory factory) {
        factories.put(network, factory);
    }

    public AdFactory find(String network) {
        return network != null ? factories.get(network) : null;
    }
}
