package com.app.common.util

/**
 * Lenient number parsing: text that is no number gives the default.
 */
object NumberUtils {
    @JvmStatic
    fun toIntOrDefault(text: String?, defaultValue: Int): Int = text?.trim()?.toIntOrNull() ?: defaultValue

    @JvmStatic fun parseRadix(text: String?, defaultValue: Int): Int = toIntOrDefault(text, defaultValue)
}
