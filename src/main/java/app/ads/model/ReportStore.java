package app.ads.model;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.mediation.base.prefs.ConfigFetcher;

/** Keeps what the own-DSP servers answered for later reports: callback params and the hbase link table. */
public class ReportStore {
    static final String HBASE_LINK_KEY = "hbase_link_json";

    public void put(String key, String value) {
        ServiceLocator.get(ConfigFetcher.class).putString(AdSdk.getInstance().getContext(), key, value);
    }

    public String get(String key) {
        return ServiceLocator.get(ConfigFetcher.class).getString(AdSdk.getInstance().getContext(), key, null);
    }

    public void saveUrl(String json) {
        put(HBASE_LINK_KEY, json);
    }
}
