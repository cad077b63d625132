/*
 * Extends the privacy-agreement flow. Once the user agrees, config polling and guest login start
 * together. The base agreement handling and the exit to the B choose screen run only after both
 * have reported completion. The two flags are the state that joins these callbacks, and their
 * getters and setters expose that state to outside code. Before any of this, runModuleCallbacks
 * marks agreement and walks the registered modules to start each one.
 */
package app.launch.flow.splash

import app.router.core.api.launcher.RouteFacade
import app.onboarding.dialog.ActivityTracker
import app.onboarding.dialog.ModuleLifecycleBase
import app.config.model.AuditManager
import app.config.model.PollingManager
import app.user.session.UserManager
import ui.agreement.PrivacyAgreementActivity
import app.net.http.ServiceLocator as DataX
import app.base.module.ModuleManager
import app.util3.ListUtils
import app.ime.main.PermissionHelper

open class SplashFlowActivity : PrivacyAgreementActivity() {

    private var pollingDone = false
    private var guestLoginDone = false

    override fun runModuleCallbacks() {
        PermissionHelper.markAgreed(this)
        val manager = ModuleManager.getInstance()
        val modules = manager.modules
        val count = ListUtils.size(modules)
        var i = 0
        while (i < count) {
            val module = modules[i]
            // Each lifecycle-base module registers the activity tracker callbacks on its
            // application and calls AuditManager.initAuditState, so that call repeats once per
            // such module. Other modules are only initialized.
            if (module is ModuleLifecycleBase) {
                module.getApplication().registerActivityLifecycleCallbacks(ActivityTracker.callbacks)
                AuditManager.initAuditState()
            } else {
                module.initialize()
            }
            i++
        }
    }

    override fun exit() {
        RouteFacade.router().build("/app/ImeChooseActivityB").navigation()
        finish()
    }

    // Starts polling and guest login; the base flow continues once both have completed.
    override fun onAgreed() {
        val context = DataX.getApplicationContext()
        // For example, if login finishes first, only guestLoginDone is set. When polling then
        // finishes, it sees that flag and continues the flow.
        PollingManager.requestConfig(context, onComplete = ::onPollingComplate)
        UserManager.requireLogin(::onGuesLoginComplate)
    }

    /**
     * Whichever of the two callbacks completes second runs super.onAgreed; a repeated callback
     * after both are done runs it again.
     */
    fun onGuesLoginComplate() {
        guestLoginDone = true
        if (pollingDone) {
            super.onAgreed()
            exit()
        }
    }

    fun onPollingComplate() {
        pollingDone = true
        if (guestLoginDone) {
            super.onAgreed()
            exit()
        }
    }

    fun getGuestLoginDone(): Boolean = guestLoginDone

    fun setGuestLoginDone(guestLoginDone: Boolean) {
        this.guestLoginDone = guestLoginDone
    }

    fun setPollingDone(flag: Boolean) {
        pollingDone = flag
    }

    fun getPollingDone(): Boolean = pollingDone
}
