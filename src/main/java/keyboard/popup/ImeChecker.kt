package keyboard.popup

import android.content.ComponentName
import android.content.Context
import android.provider.Settings

/**
 * Whether this app's keyboard is enabled in the system's input method list, and whether it is the current one.
 */
object ImeChecker {

    @JvmStatic
    fun isImeEnabled(context: Context): Boolean {
        val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_INPUT_METHODS) ?: return false
        return enabled.split(':').any { isOwn(context, it) }
    }

    @JvmStatic
    fun isDefaultIme(context: Context): Boolean =
        isOwn(context, Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD))

    @JvmStatic fun isEnabled(context: Context): Boolean = isImeEnabled(context)

    private fun isOwn(context: Context, imeId: String?): Boolean {
        val component = ComponentName.unflattenFromString(imeId?.substringBefore(';') ?: return false)
        return component?.packageName == context.packageName
    }
}
