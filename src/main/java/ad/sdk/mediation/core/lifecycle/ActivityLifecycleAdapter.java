package ad.sdk.mediation.core.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/** An ActivityLifecycleCallback doing nothing; a resumed activity is reported as ready (visible). */
public class ActivityLifecycleAdapter implements ActivityLifecycleCallback {
    public void onActivityReady(Activity activity) {
        onActivityVisible(activity);
    }

    public void onActivityVisible(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        onActivityReady(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
