package app.onboarding.dialog

import app.base.config.AdConfigBase

/**
 * A start-up module that follows the app's activities (the analytics module's start registers the activity tracker):
 * on the B route's agreement it gets the tracker registered and the audit state set up instead of its plain initialize().
 */
open class ModuleLifecycleBase : AdConfigBase()
