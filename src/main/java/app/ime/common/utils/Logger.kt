package app.ime.common.utils

import android.util.Log

object Logger {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}

/** The number a config string holds, 0 when it holds none. */
fun String?.toFloatOrDefault(): Float = this?.trim()?.toFloatOrNull() ?: 0f
