package ads.polling;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.sdk.util.AdPlatformHelper;

/**
 * The slot configs loaded so far, by placement and ad type (the config's label); a placement whose
 * plans the cloud config (AdPollingConfig) names gets its config from them.
 */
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
        if (config != null && config.version() == AdPollingConfig.getInstance().getUpdateTime()) return config;
        return fromPolling(placement, adType);
    }

    /**
     * The placement's "plan" entries in the server's order (those with content, as getPlans reads
     * them): network (adtype), app id and ad unit (tagid), with their daily click and show limits,
     * and the placement's daily cap; null when the cloud config names no plan for it.
     */
    private static AdConfig fromPolling(String placement, String adType) {
        JSONObject polling = AdPollingConfig.getInstance().getPollingJson();
        JSONObject slot = polling != null ? polling.optJSONObject(AdPlatformHelper.normalizeKey(placement)) : null;
        JSONArray plans = slot != null ? slot.optJSONArray("plan") : null;
        if (plans == null || plans.length() == 0) return null;
        AdLoader config = new AdLoader();
        for (int i = 0; i < plans.length(); i++) {
            JSONObject plan = plans.optJSONObject(i);
            JSONObject content = plan != null ? plan.optJSONObject("content") : null;
            if (content == null || content.length() == 0) continue;
            config.requestAd(plan.optString("adtype"), adType, adType, plan.optString("appid"), plan.optString("tagid"), 1, plans.length() - i);
            AdPlan added = config.getPrimaryItems().get(config.getPrimaryItems().size() - 1);
            added.clickLimit = content.optInt("clicklimit");
            added.showLimit = content.optInt("showlimit");
        }
        if (config.getPrimaryItems().isEmpty()) return null;
        config.setRetryCount(5);
        config.setMaxAge(slot.optInt("daycap"));
        config.setSlotId(placement);
        config.setLabel(keyOf(placement, adType));
        config.setVersion(AdPollingConfig.getInstance().getUpdateTime());
        config.save();
        return config;
    }
}
