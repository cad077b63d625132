package ad.mediation.sdk.core.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import ads.polling.AdPollingConfig;

/**
 * Reads a multi-format placement: which slot to load for each format (feed, reward_video,
 * interstitial, interstitial_full_video, splash). The placement is that map as JSON, or the name
 * of such an object in the polling config.
 */
public class ConfigParser {
    private ConfigParser() {
    }

    public static HashMap<String, String> parse(String placement) {
        HashMap<String, String> slots = new HashMap<>();
        if (placement == null) return slots;
        JSONObject json;
        try {
            json = new JSONObject(placement);
        } catch (Exception e) {
            JSONObject polling = AdPollingConfig.getInstance().getPollingJson();
            json = polling != null ? polling.optJSONObject(placement) : null;
        }
        if (json == null) return slots;
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String format = it.next();
            String slot = json.optString(format, null);
            if (slot != null) slots.put(format, slot);
        }
        return slots;
    }
}
