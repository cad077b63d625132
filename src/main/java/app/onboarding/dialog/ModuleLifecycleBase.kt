package app.onboarding.dialog

import app.base.config.AdConfigBase

/**
 * A start-up module that follows the app's activities: its start registers the activity tracker. On the B route's
 * agreement it gets the tracker registered and the audit state set up instead of its plain initialize().
 */
open class ModuleLifecycleBase : AdConfigBase() {
    override fun onCreate() {
        getApplication().registerActivityLifecycleCallbacks(ActivityTracker.callbacks)
    }
}
