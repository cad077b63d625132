package ads.polling;

import android.content.Context;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.mediation.base.prefs.ConfigFetcher;
import app.keyboard.common.util.AppContextHolder;

/** Counts the app's launches for the ad SDK and remembers the first one and the install report. */
public class LaunchTracker {
    public static final String KEY_LAUNCH_COUNT = "ad_launch_count";
    public static final String KEY_FIRST_LAUNCH = "ad_first_launch_time";
    public static final String KEY_INSTALL_REPORTED = "ad_install_reported";
    private static final LaunchTracker instance = new LaunchTracker();

    public static LaunchTracker getInstance() {
        return instance;
    }

    private ConfigFetcher store() {
        return ServiceLocator.get(ConfigFetcher.class);
    }

    private Context context() {
        return AppContextHolder.getContext();
    }

    public void onFirstLaunch() {
        store().putLong(context(), KEY_FIRST_LAUNCH, System.currentTimeMillis());
    }

    public void onLaunch() {
        store().putInt(context(), KEY_LAUNCH_COUNT, store().getInt(context(), KEY_LAUNCH_COUNT, 0) + 1);
    }

    /** Called once the install time has been uploaded. */
    public void reportInstall() {
        store().putBoolean(context(), KEY_INSTALL_REPORTED, true);
    }
}
