package ad.sdk.util;

import ads.polling.AdPlan;
import ads.splash.loader.AdSdk;

/** Keeps the splash plans whose network has a splash loader registered. */
public class AdItemFilter {
    private AdItemFilter() {
    }

    public static boolean accept(AdPlan plan) {
        return plan != null && AdSdk.getInstance() != null && AdSdk.getInstance().getNetwork(plan.adSource) != null;
    }

    public static boolean isValid(AdPlan plan) {
        return accept(plan);
    }
}
