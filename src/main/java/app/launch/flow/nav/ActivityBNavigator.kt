/*
 * Implements LaunchNavigator for the B route set: each step opens its B-suffixed screen without a
 * request code, then finishes the calling activity.
 */
package app.launch.flow.nav

import android.app.Activity
import app.router.core.api.launcher.RouteFacade

object ActivityBNavigator : LaunchNavigator {

    override fun navigateToPermission(activity: Activity) {
        RouteFacade.router().build("/app/RequestPermissionActivityB").navigation()
        activity.finish()
    }

    override fun navigateToChoose(activity: Activity) {
        RouteFacade.router().build("/app/ImeChooseActivityB").navigation()
        activity.finish()
    }
}
