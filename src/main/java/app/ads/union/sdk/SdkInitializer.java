package app.ads.union.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.mediation.base.prefs.ConfigFetcher;
import ads.polling.AdPollingConfig;

/**
 * An ad network's start-up: it initialises its SDK with the app id and registers its loaders.
 * Networks present in the app register here; init starts each with its app id from the polling
 * config, or the one the app saved last (LAST_SDK_APP_IDS).
 */
public interface SdkInitializer {
    Map<String, SdkInitializer> NETWORKS = new ConcurrentHashMap<>();

    void init(Context context, String appId);

    static void register(String network, SdkInitializer initializer) {
        NETWORKS.put(network, initializer);
    }

    static void init(Context context) {
        Map<String, String> appIds = AdPollingConfig.getInstance().getAdAppIds();
        JSONObject last;
        try {
            last = new JSONObject(ServiceLocator.get(ConfigFetcher.class).getString(context, "LAST_SDK_APP_IDS", "{}"));
        } catch (Exception e) {
            last = new JSONObject();
        }
        for (Map.Entry<String, SdkInitializer> network : NETWORKS.entrySet()) {
            String appId = appIds.get(network.getKey());
            network.getValue().init(context, appId != null ? appId : last.optString(network.getKey(), null));
        }
    }
}
