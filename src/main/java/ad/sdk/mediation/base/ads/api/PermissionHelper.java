package ad.sdk.mediation.base.ads.api;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import ads.polling.AdPlan;

/** The polling config (ad switches, plans, network app ids) kept by AdPollingConfig. */
public interface PermissionHelper {
    void savePollingJson(JSONObject pollingJson);

    long getUpdateTime();

    List<AdPlan> getPlans();

    Map<String, String> getAdAppIds();

    JSONObject getPollingJson();
}
