package app.ime.main

import android.content.Context
import android.content.Intent
import ads.popad.SplashAdController
import app.ime.ad.listener.AdLoadListener
import app.config.model.PollingManager
import app.ime.main.launch.LaunchRouter
import app.main.base.activity.BaseActivity
import app.launch.flow.nav.LaunchNavigator
import app.router.core.api.launcher.RouteFacade
import com.app.inputmethod.AccessibilitySettings
import ui.agreement.PrivacyAgreementActivity

/**
 * Base of the launcher: sends a new user through the agreement (request 100) and the IME wizard (request 101),
 * then opens the home screen with the launch intent's extras (the keyboard's key_action deep links).
 * A returning user sees the launch splash ad first. Each start past the agreement asks for the polling config.
 */
open class PermissionHelper : BaseActivity() {

    private val navigator: LaunchNavigator by lazy { LaunchRouter.resolveNavigator() }

    /** A launcher tap while the app's task already runs only brings that task to the front. */
    fun shouldSkipLaunch(): Boolean {
        val skip = !isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action
        if (skip) finish()
        return skip
    }

    fun navigateNext() {
        if (!isAgreed(this)) return navigator.navigateToPermission(this)
        PollingManager.requestConfig(applicationContext)
        val splash = SplashAdController()
        splash.recordLaunch()
        if (!splash.isAdRequestNeeded()) return navigator.navigateToChoose(this)
        // The splash may end twice (skipped, then dismissed); the wizard opens once.
        splash.showSplash(this, object : AdLoadListener {
            var finished = false
            override fun onFinish() {
                if (!finished) navigator.navigateToChoose(this@PermissionHelper)
                finished = true
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // The agreement screen returns 300 once the user has agreed, 0 when the user cancelled.
            requestCode == REQUEST_AGREEMENT && resultCode == PrivacyAgreementActivity.RESULT_CODE_AGREED -> {
                markAgreed(this)
                PollingManager.requestConfig(applicationContext)
                navigator.navigateToChoose(this)
            }
            requestCode == REQUEST_AGREEMENT && resultCode != AccessibilitySettings.RESULT_CODE_PLAIN && resultCode != AccessibilitySettings.RESULT_CODE_RETURN_TO_PARENT -> finish()
            // 201: the home screen is already open under the wizard.
            resultCode == AccessibilitySettings.RESULT_CODE_RETURN_TO_PARENT -> finish()
            else -> openHome()
        }
    }

    private fun openHome() {
        RouteFacade.router().build("/app/MainActivity").with(intent.extras).navigation(this)
        finish()
    }

    companion object {
        const val REQUEST_AGREEMENT = 100
        private const val PREFS = "launch"
        private const val KEY_AGREED = "privacy_agreed"

        /** Whether the user agreed to the privacy policy on either route. */
        fun isAgreed(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false)

        fun markAgreed(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, true).apply()
    }
}
