package ad.sdk.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Hears the app's activities resume and pause (registered as lifecycle callbacks). */
public interface ActivityCallback extends Application.ActivityLifecycleCallbacks {
    void onResume(Activity activity);

    void onPause(Activity activity);

    @Override
    default void onActivityResumed(Activity activity) {
        onResume(activity);
    }

    @Override
    default void onActivityPaused(Activity activity) {
        onPause(activity);
    }

    @Override
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    default void onActivityStarted(Activity activity) {
    }

    @Override
    default void onActivityStopped(Activity activity) {
    }

    @Override
    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    default void onActivityDestroyed(Activity activity) {
    }
}
