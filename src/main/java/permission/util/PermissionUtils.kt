package permission.util

import android.app.Activity
import android.content.Context
import permissions.dispatcher.PermissionUtils as Dispatcher

/** Runtime permission checks, over PermissionsDispatcher's. */
object PermissionUtils {
    @JvmStatic
    fun hasSelfPermissions(context: Context, vararg permissions: String): Boolean =
        Dispatcher.hasSelfPermissions(context, *permissions)

    @JvmStatic
    fun shouldShowRationale(activity: Activity, vararg permissions: String): Boolean =
        Dispatcher.shouldShowRequestPermissionRationale(activity, *permissions)

    @JvmStatic
    fun verifyPermissions(vararg grantResults: Int): Boolean = Dispatcher.verifyPermissions(*grantResults)
}
