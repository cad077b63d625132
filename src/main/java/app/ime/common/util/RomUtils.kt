package app.ime.common.util

import android.os.Build

/** Which phone maker's system this is, from the build's manufacturer and brand. */
object RomUtils {
    private fun maker() = (Build.MANUFACTURER + " " + Build.BRAND).lowercase()

    fun isXiaomi() = maker().let { "xiaomi" in it || "redmi" in it }
    fun isHuawei() = "huawei" in maker()
    fun isHonor() = "honor" in maker()
    fun isOppo() = maker().let { "oppo" in it || "realme" in it || "oneplus" in it }
    fun isVivo() = "vivo" in maker()
}
