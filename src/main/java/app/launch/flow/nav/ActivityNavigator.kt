/*
 * Implements LaunchNavigator by opening each screen for a result, with request codes 100 and 101,
 * and leaves the calling activity open so it can receive that result.
 */
package app.launch.flow.nav

import android.app.Activity
import app.router.core.api.launcher.RouteFacade

object ActivityNavigator : LaunchNavigator {

    override fun navigateToPermission(activity: Activity) {
        RouteFacade.router().build("/app/RequestPermissionActivity")
            .navigation(activity, 100)
    }

    override fun navigateToChoose(activity: Activity) {
        RouteFacade.router().build("/app/ImeChooseActivity")
            .navigation(activity, 101)
    }
}
