/*
 * Two launch steps, each given the activity that starts the navigation.
 */
package app.launch.flow.nav

import android.app.Activity

interface LaunchNavigator {
    fun navigateToPermission(activity: Activity)
    fun navigateToChoose(activity: Activity)
}
