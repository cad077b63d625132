package ad.union.sdk.core.check;

import ads.polling.AdConfig;
import ads.polling.AdPlan;
import ads.splash.loader.AdSdk;

/** Drops a slot config's plans that no registered network loader can load. */
public class AdUtils {
    private AdUtils() {
    }

    private static boolean loadable(AdPlan plan) {
        try {
            return AdSdk.getInstance() != null && AdSdk.getInstance().factory(plan.getPlanId()) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static void check(AdConfig config) {
        if (config == null) return;
        config.getPrimaryItems().removeIf(plan -> !loadable(plan));
        config.getFallbackItems().removeIf(plan -> !loadable(plan));
    }
}
