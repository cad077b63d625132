package com.app.common.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The app's open activities, oldest first, kept by activity lifecycle callbacks that the Application registers.
 */
object ActivityStack : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    @JvmStatic val instance: ActivityStack get() = this

    fun getActivities(): List<Activity> = ArrayList(activities)

    /** Follows the activities of [app] from now on. */
    fun register(app: Application) {
        activities.clear()
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!activities.contains(activity)) activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
