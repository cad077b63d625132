/*
 * Shows the free VIP guide and keeps three values in MmkvStore: the total number of times it was
 * shown, the time it was last shown, and a keyboard-show counter. incrementShowCount adds one to
 * that counter and show resets it to 0, so the counter holds the number of increments since the
 * last popup. canShow logs a message and returns false.
 */
package keyboard.popup

import android.content.Context
import android.view.View
import app.ime.common.utils.Logger
import app.util2.MmkvStore
import keyboard.vipguide.VipGuideManager

object FreeVipGuideHelper {
    const val TAG = "FreeVipGuide"

    private const val KEY_POP_SHOW_TIMES = "key_freevip_pop_show_times"
    private const val KEY_LAST_SHOW_TIME = "key_last_show_freevip_pop_time"
    private const val KEY_KEYBOARD_SHOW_TIMES = "key_keyboard_show_times"

    fun canShow(): Boolean {
        Logger.d(
            TAG, "过审状态，不展示会员弹窗"
        )
        return false
    }

    fun show(context: Context, view: View) {
        VipGuideManager.showFreeVipGuide(context, view)
        // 展示弹窗以后
        MmkvStore.instance.put(
            KEY_LAST_SHOW_TIME, System.currentTimeMillis()
        )
        MmkvStore.instance.put(
            KEY_KEYBOARD_SHOW_TIMES, 0
        )
        // A missing total reads as 0, so the first show stores 1.
        MmkvStore.instance.put(KEY_POP_SHOW_TIMES, MmkvStore.instance.getInt(KEY_POP_SHOW_TIMES, 0) + 1)
    }

    fun incrementShowCount() {
        MmkvStore.instance.put(
            KEY_KEYBOARD_SHOW_TIMES,
            MmkvStore.instance.getInt(KEY_KEYBOARD_SHOW_TIMES, 0) + 1
        )
    }
}
