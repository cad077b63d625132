package app.ime.main

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.ime.main.launch.LaunchRouter
import app.launch.flow.nav.LaunchNavigator
import app.router.core.api.launcher.RouteFacade

/**
 * Base of the launcher: sends a new user through the agreement (request 100) and the IME wizard (request 101),
 * then opens the home screen with the launch intent's extras (the keyboard's key_action deep links).
 */
open class PermissionHelper : AppCompatActivity() {

    private val navigator: LaunchNavigator by lazy { LaunchRouter.resolveNavigator() }

    /** A launcher tap while the app's task already runs only brings that task to the front. */
    fun shouldSkipLaunch(): Boolean {
        val skip = !isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action
        if (skip) finish()
        return skip
    }

    fun navigateNext() {
        if (isAgreed(this)) navigator.navigateToChoose(this) else navigator.navigateToPermission(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // The agreement screen returns 300 once the user has agreed, 0 when the user cancelled.
            requestCode == REQUEST_AGREEMENT && resultCode == RESULT_AGREED -> {
                markAgreed(this)
                navigator.navigateToChoose(this)
            }
            requestCode == REQUEST_AGREEMENT && resultCode != 200 && resultCode != 201 -> finish()
            // 201: the home screen is already open under the wizard.
            resultCode == 201 -> finish()
            else -> openHome()
        }
    }

    private fun openHome() {
        RouteFacade.router().build("/app/MainActivity").with(intent.extras).navigation(this)
        finish()
    }

    companion object {
        const val REQUEST_AGREEMENT = 100
        const val RESULT_AGREED = 300
        private const val PREFS = "launch"
        private const val KEY_AGREED = "privacy_agreed"

        /** Whether the user agreed to the privacy policy on either route. */
        fun isAgreed(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false)

        fun markAgreed(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, true).apply()
    }
}
