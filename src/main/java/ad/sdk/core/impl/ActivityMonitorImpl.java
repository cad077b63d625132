package ad.sdk.core.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.mediation.base.prefs.ConfigFetcher;
import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import ads.polling.LaunchTracker;

/** Follows the app's activities through the Application's lifecycle callbacks. */
public class ActivityMonitorImpl implements ActivityMonitor, Application.ActivityLifecycleCallbacks {
    private final Application app;
    private final List<Application.ActivityLifecycleCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> top = new WeakReference<>(null);
    private int started;

    public ActivityMonitorImpl(Application app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public Activity getTopActivity() {
        return top.get();
    }

    /** No launch has been counted yet (LaunchTracker). */
    @Override
    public boolean isFirstLaunch() {
        return !ServiceLocator.get(ConfigFetcher.class).contains(app, LaunchTracker.KEY_LAUNCH_COUNT);
    }

    @Override
    public void register(Application.ActivityLifecycleCallbacks callback) {
        callbacks.add(callback);
    }

    @Override
    public void unregister(Application.ActivityLifecycleCallbacks callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
        top = new WeakReference<>(activity);
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityCreated(activity, state);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started = Math.max(0, started - 1);
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivitySaveInstanceState(activity, state);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (top.get() == activity) top = new WeakReference<>(null);
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityDestroyed(activity);
    }
}
