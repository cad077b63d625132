package ad.dsp.core.storage;

import android.content.Context;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.mediation.base.prefs.ConfigFetcher;

/** The own-DSP code's saved texts, in the ad SDK's key-value store. */
public final class LocalStorage {
    private LocalStorage() {
    }

    public static void put(Context context, String key, String value) {
        ServiceLocator.get(ConfigFetcher.class).putString(context, key, value);
    }

    public static String get(Context context, String key, String defValue) {
        return ServiceLocator.get(ConfigFetcher.class).getString(context, key, defValue);
    }
}
