package app.util

import android.content.Context
import app.net.http.ServiceLocator

/**
 * The installed app's own package information.
 */
object AppInfo {
    @JvmStatic
    fun get(): AppInfo = this

    fun getContext(): Context = ServiceLocator.getContext()

    fun getPackageName(): String = getContext().packageName

    fun versionName(): String {
        val context = ServiceLocator.getContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
