package app.common.client

import android.os.Build

/**
 * Device system fields sent with requests.
 */
object SystemInfo {
    fun osLevel(): Int = Build.VERSION.SDK_INT

    fun brandOsName(): String = Build.BRAND

    fun brandOsVersion(): String = Build.VERSION.INCREMENTAL
}
