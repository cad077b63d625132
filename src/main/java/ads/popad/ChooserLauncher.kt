/*
 * Gates launching the app's ImeChooseActivity behind a process-wide flag: callers set the flag
 * first, then launchChooser wraps an explicit intent in an immutable PendingIntent and sends it.
 */
package ads.popad

import android.app.PendingIntent
import android.content.Intent
import app.util.AppInfo

object ChooserLauncher {
    @Volatile
    private var chooserEnabled = false

    @Synchronized
    fun setChooserEnabled(enabled: Boolean) {
        chooserEnabled = enabled
    }

    fun setChooserFlag(enabled: Boolean) {
        chooserEnabled = enabled
    }

    fun isChooserEnabled(): Boolean {
        return chooserEnabled
    }

    @Synchronized
    fun launchChooser() {
        // While the flag is false, the call returns without building any intent.
        if (!chooserEnabled) {
            return
        }
        val intent = Intent()
        intent.addFlags(268435456)
        val app = AppInfo
        // The target class name is derived from the app's own package name.
        intent.setClassName(app.getContext(), app.getPackageName() + ".ImeChooseActivity")
        try {
            PendingIntent.getActivity(app.getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE).send()
        } catch (e: PendingIntent.CanceledException) {
            e.printStackTrace()
        }
    }
}
