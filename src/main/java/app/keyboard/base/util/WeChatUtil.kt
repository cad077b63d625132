package app.keyboard.base.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Is WeChat installed, and open it.
 */
object WeChatUtil {
    private const val WECHAT_PACKAGE = "com.tencent.mm"

    @JvmStatic
    fun isWeChatInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(WECHAT_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun openWeChat(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(WECHAT_PACKAGE) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
