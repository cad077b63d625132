package ads.sdk.mediation.core.check;

import ad.sdk.util.AdItemFilter;
import ads.polling.AdConfig;

/** Drops a splash config's plans whose network is not in the app (no splash loader registered). */
public class ClassPresenceChecker {
    private ClassPresenceChecker() {
    }

    public static void check(AdConfig config) {
        if (config == null) return;
        config.getPrimaryItems().removeIf(plan -> !AdItemFilter.accept(plan));
        config.getFallbackItems().removeIf(plan -> !AdItemFilter.accept(plan));
    }
}
