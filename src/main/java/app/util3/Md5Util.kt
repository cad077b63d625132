package app.util3

import java.security.MessageDigest

object Md5Util {
    /** 32 lowercase hex characters of the MD5 of the text's UTF-8 bytes. */
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
