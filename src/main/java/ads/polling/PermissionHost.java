package ads.polling;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The slot configs loaded so far, by placement and ad type (the config's label). */
public class PermissionHost {
    private static final Map<String, AdConfig> configs = new ConcurrentHashMap<>();

    private PermissionHost() {
    }

    public static String keyOf(String placement, String adType) {
        return placement + ":" + adType;
    }

    public static void save(AdConfig config) {
        if (config.getLabel() != null) {
            configs.put(config.getLabel(), config);
        }
    }

    public static AdConfig find(String placement, String adType) {
        AdConfig config = configs.get(keyOf(placement, adType));
        // a config saved before the last polling update is stale
        return config != null && config.version() == AdPollingConfig.getInstance().getUpdateTime() ? config : null;
    }
}
