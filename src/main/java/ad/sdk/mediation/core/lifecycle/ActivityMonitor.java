package ad.sdk.mediation.core.lifecycle;

import android.app.Activity;
import android.app.Application;

/** Tracks the app's activities: foreground state, the top activity, first launch. */
public interface ActivityMonitor {
    boolean isForeground();

    Activity getTopActivity();

    boolean isFirstLaunch();

    void register(Application.ActivityLifecycleCallbacks callback);

    void unregister(Application.ActivityLifecycleCallbacks callback);

    default boolean isActive() {
        return isForeground();
    }

    default boolean isAppForeground() {
        return isForeground();
    }

    default Activity getCurrentActivity() {
        return getTopActivity();
    }

    default void registerCallback(Application.ActivityLifecycleCallbacks callback) {
        register(callback);
    }

    default void addCallback(Application.ActivityLifecycleCallbacks callback) {
        register(callback);
    }
}
