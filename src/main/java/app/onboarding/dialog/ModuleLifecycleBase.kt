package app.onboarding.dialog

import app.base.config.AdConfigBase

/**
 * A start-up module that follows the app's activities: on the B route's agreement it gets the activity tracker
 * registered and the audit state set up instead of its plain initialize().
 */
abstract class ModuleLifecycleBase : AdConfigBase()
