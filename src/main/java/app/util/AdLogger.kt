package app.util

import android.util.Log

/**
 * Debug log of the app's own events.
 */
object AdLogger {
    @JvmStatic
    fun get(): AdLogger = this

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
