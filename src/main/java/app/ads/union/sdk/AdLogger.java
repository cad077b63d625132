package app.ads.union.sdk;

import app.ads.core.AdManager;
import app.ads.union.bridge.UnionAdManager;

/** Where the app's ad screens reach the ad manager. */
public class AdLogger {
    private AdLogger() {
    }

    public static AdManager getManager() {
        return UnionAdManager.getInstance();
    }
}
