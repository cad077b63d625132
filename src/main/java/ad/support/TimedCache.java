/*
 * Stores strings through ConfigFetcher in two ways: raw under the fixed JSON key, or stamped with
 * the write time so they expire when the day changes. A stamped read returns the value only if
 * expiryChecker judges the stamp to be today; otherwise the entry is blanked.
 */
package ad.support;

import android.text.TextUtils;

import ad.sdk.mediation.base.prefs.ConfigFetcher;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.DateFormatter;
import app.ads.model.AdSdk;

public class TimedCache {

    private DateFormatter expiryChecker = ServiceLocator.get(DateFormatter.class);
    private ConfigFetcher store = ServiceLocator.get(ConfigFetcher.class);

    public String getCachedJson() {
        // Returns null when nothing has been saved.
        return store.get(AdSdk.getInstance().getContext(), Constants.hbaseJsonKey, null);
    }
    public void saveCachedJson(String json) {
        store.put(AdSdk.getInstance().getContext(), Constants.hbaseJsonKey, json);
    }

    public void putWithTimestamp(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        // The entry is stored as millis, then '#', then the value. For value "abc" it looks like
        // "<millis>#abc".
        String tsValue = System.currentTimeMillis() + "#" + value;
        store.put(AdSdk.getInstance().getContext(), key, tsValue);
    }

    public String getWithTimestamp(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String value = store.get(AdSdk.getInstance().getContext(), key, "");
        if (!TextUtils.isEmpty(value)) {
            String[] splits = value.split("#");
            // Entries without a '#' are neither returned nor cleared.
            if (splits != null && splits.length >= 2) {
                long ts = CommonUtils.parseLong(splits[0], 0);
                if (expiryChecker.isToday(ts)) {
                    return splits[1];
                }
                store.put(AdSdk.getInstance().getContext(), key, ""); //remove it while expired.
            }
        }
        return "";
    }
}
