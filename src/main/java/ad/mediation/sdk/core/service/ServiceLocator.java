package ad.mediation.sdk.core.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad SDK's service registry: one implementation per service interface, registered when the SDK
 * starts (ad.sdk.core.api.AdLogger.init).
 */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> type, T impl) {
        services.put(type, impl);
    }

    public static <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }
}
