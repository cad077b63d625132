package ads.sdk.mediation.core.check;

import ad.sdk.util.AdItemFilter;
import ads.polling.AdConfig;

/** Drops a splash config's plans whose network is not in the app (no splash loader registered). */
public class ClassPresenceChecker {
    private ClassPresenceChecker() {
    }

    /** Whether an ad network's SDK class is in the app. */
    public static boolean isClassPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isPresent(String className) {
        return isClassPresent(className);
    }

    public static void check(AdConfig config) {
        if (config == null) return;
        config.getPrimaryItems().removeIf(plan -> !AdItemFilter.accept(plan));
        config.getFallbackItems().removeIf(plan -> !AdItemFilter.accept(plan));
    }
}
