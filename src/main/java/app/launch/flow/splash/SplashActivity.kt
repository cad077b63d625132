/*
 * Splash screen built on the imported ImeChooseActivity base. After creation it waits 500 ms on
 * the root view and then asks for permissions. Its navigateToMain override opens the B main screen
 * and closes itself.
 */
package app.launch.flow.splash

import android.os.Bundle
import app.router.core.api.launcher.RouteFacade
import com.app.inputmethod.AccessibilitySettings as ImeChooseActivity
import app.ime.main.permission.PermissionRequester

/**
 * 启动页： 权限申请 -> 跳转首页
 */
open class SplashActivity : ImeChooseActivity() {
    override fun navigateToMain() {
        RouteFacade.router().build("/app/MainActivityB").navigation()
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scheduleDelayedStart()
    }

    /**
     * Delays the permission request by 500 ms.
     */
    fun scheduleDelayedStart() {
        rootView.postDelayed({
            requestPermissions()
        }, 500L)
    }

    private fun requestPermissions() {
        // The empty callback ignores the permission result.
        PermissionRequester.request(this) { }
    }
}
