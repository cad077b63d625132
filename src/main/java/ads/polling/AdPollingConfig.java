/*
 * Singleton holding the server's polling JSON, persisted through ConfigFetcher together with the
 * time it was last saved. The constructor restores both, defaulting to "{}" and 1. getSwitchState
 * reads each ad type's "onoff" flag and caches it, and savePollingJson clears that cache when new
 * JSON arrives. getPlans and getAdAppIds walk every top-level ad-type object and its "plan" array
 * to build a plan list and a per-type app id map.
 */
package ads.polling;

import app.keyboard.common.util.AppContextHolder;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.mediation.base.prefs.ConfigFetcher;
import ad.sdk.util.AdPlatformHelper;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.sdk.mediation.base.ads.api.PermissionHelper;

public class AdPollingConfig implements PermissionHelper {

    /**
     * Maps a normalized ad type to the last "onoff" value read; emptied on every save so flags
     * come from the current JSON.
     */
    private HashMap<String, Boolean> switchCache = new HashMap<>();
    private JSONObject pollingJson;
    /**
     * Time of the last save in milliseconds, or the stored value (default 1) before any save;
     * AdConfigLoader compares config versions against it.
     */
    private long updateTime;
    private ConfigFetcher preferences = ServiceLocator.get(ConfigFetcher.class);
    private static volatile AdPollingConfig instance = null;

    private AdPollingConfig() {
        // If the stored string does not parse, pollingJson stays null; getSwitchState then reports
        // 2, and getPlans and getAdAppIds catch the resulting exception and return empty results.
        try {
            Context context = AppContextHolder.getInstance().getContext();
            updateTime = preferences.getLong(context, "key_adv_polling_update_time", 1L);
            String pollingConfig = preferences.getString(context, "KEY_ADV_POLLING_JSON", "{}");
            this.pollingJson = new JSONObject(pollingConfig);

        } catch (Exception e) {

        }
    }

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully constructed
     * instance.
     */
    public static AdPollingConfig getInstance() {
        if (instance == null) {
            synchronized (AdPollingConfig.class) {
                if (instance == null) {
                    instance = new AdPollingConfig();
                }
            }
        }
        return instance;
    }

    // 0 when the "onoff" flag is set, 1 otherwise; 2 when no polling data is available
    public int getSwitchState(String type) {

        String adtype = AdPlatformHelper.normalizeKey(type);
        // An empty normalized key counts as off and is never cached.
        if (TextUtils.isEmpty(adtype)) {
            return 1;
        }
        Boolean cacheResult = null;
        boolean on = false;
        if (switchCache.containsKey(adtype)) {
            cacheResult = switchCache.get(adtype);
            if (cacheResult == null) {
                return 1;
            }
            on = cacheResult;
        } else {
            if (pollingJson == null) {
                return 2;
            }
            JSONObject adtypeJson = pollingJson.optJSONObject(adtype);
            // With the default "{}" no data exists, giving 2; a non-empty JSON lacking this type
            // gives 1. Neither case is cached, so each call checks again.
            if (adtypeJson == null) {
                if (pollingJson.length() == 0) {
                    return 2;
                }
                return 1;
            }
            // A missing flag reads as false; e.g. {"k":{"onoff":true}} caches true for key k and
            // yields 0.
            on = adtypeJson.optBoolean("onoff");
            switchCache.put(adtype, on);
        }
        return on ? 0 : 1;
    }

    @Override
    public void savePollingJson(JSONObject pollingJson) {
        try {
            this.pollingJson = pollingJson;
            this.updateTime = System.currentTimeMillis();
            Context context = AppContextHolder.getInstance().getContext();
            preferences.putLong(context, "key_adv_polling_update_time", this.updateTime);
            preferences.putString(context, "KEY_ADV_POLLING_JSON", pollingJson.toString());
            switchCache.clear();

        } catch (Exception e) {

        }

    }

    @Override
    public long getUpdateTime() {
        return this.updateTime;
    }

    @Override
    public List<AdPlan> getPlans() {
        ArrayList<AdPlan> plans = new ArrayList<>();
        try {
            Iterator<String> iterator = pollingJson.keys();
            while (iterator.hasNext()) {
                String id = iterator.next();
                JSONObject planObject = pollingJson.optJSONObject(id);
                if (planObject == null) {
                    continue;
                }
                // Each plan entry whose "content" is missing or empty is skipped; otherwise
                // "tagid", "on" and "oj" fill appId, sortOrder and tier, with absent numbers read
                // as 0.
                JSONArray adLibConfig = planObject.optJSONArray("plan");
                int adLibConfigSize = adLibConfig == null ? 0 : adLibConfig.length();
                for (int i = 0; i < adLibConfigSize; i++) {
                    // getJSONObject throws if an entry is not an object; the catch then ends the
                    // walk and returns the plans gathered so far.
                    JSONObject subObject = adLibConfig.getJSONObject(i);
                    AdPlan plan = new AdPlan();
                    plan.appId = subObject.optString("tagid");
                    JSONObject content = subObject.optJSONObject("content");
                    if (content == null || "{}".equals(content.toString())) {
                        continue;
                    }
                    plan.sortOrder = content.optInt("on");
                    plan.tier = content.optInt("oj");
                    plans.add(plan);
                }
            }
        } catch (Exception e) {

        }
        return plans;
    }

    @Override
    public Map<String, String> getAdAppIds() {
        Map<String, String> adAppIds = new HashMap<>();
        // ad types whose plans name different app ids are left out
        List<String> filters = new ArrayList<>();
        try {
            Iterator<String> iterator = pollingJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONObject planObject = pollingJson.optJSONObject(key);
                if (planObject == null) {
                    continue;
                }
                JSONArray adLibConfig = planObject.optJSONArray("plan");
                int adLibConfigSize = adLibConfig == null ? 0 : adLibConfig.length();
                for (int i = 0; i < adLibConfigSize; i++) {
                    JSONObject subObject = adLibConfig.getJSONObject(i);
                    // The key is built with an empty prefix from each plan's "adtype".
                    String adtype = AdPlatformHelper.buildKey("", subObject.optString("adtype"));
                    String appId = subObject.optString("appid");
                    // Example: appids "x" then "x" keep the type mapped to "x"; "x" then "y"
                    // removes it and adds it to filters, so a later "x" is not re-added. An empty
                    // first appid is kept and never replaced.
                    if (adAppIds.containsKey(adtype)) {
                        String id = adAppIds.get(adtype);
                        if (!(TextUtils.isEmpty(id) || id.equals(appId))) {
                            adAppIds.remove(adtype);
                            filters.add(adtype);
                        }
                    } else if (!filters.contains(adtype)) {
                        adAppIds.put(adtype, appId);
                    }
                }
            }
        } catch (Exception e) {

        }
        return adAppIds;
    }

    /**
     * Returns the held object itself, so a caller's changes are seen by later plan and app id
     * reads.
     */
    @Override
    public JSONObject getPollingJson() {
        return pollingJson;
    }



}
