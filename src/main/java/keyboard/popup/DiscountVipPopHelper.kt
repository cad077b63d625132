/*
 * Shows a discount VIP guide popup built from the polled menu configuration and keeps three values
 * in MmkvStore: the total number of times it was shown, the time it was last shown, and an
 * interval counter. canShow logs a message and returns false. show picks a PopMenuConfig and reads
 * its active popup. If that popup has a commodity id, show passes its name and prices to
 * VipGuideManager, then records the time, resets the interval counter and increases the total.
 * incrementIntervalCount adds one to the counter that show resets to 0.
 */
package keyboard.popup

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.base.text.StringUtils
import app.ime.common.utils.Logger
import app.ime.common.utils.toFloatOrDefault
import app.config.model.PollingManager
import app.config.model.PopMenuConfig
import app.util2.MmkvStore
import app.util2.orNewList as orEmptyList
import keyboard.vipguide.VipGuideManager

object DiscountVipPopHelper {
    const val TAG = "DiscountVipPopHelper"
    // 折扣会员弹窗展示次数
    private const val KEY_POP_SHOW_TIMES = "key_discountvip_pop_show_times"
    // 上次展示折扣会员弹窗的时间戳
    private const val KEY_LAST_SHOW_TIME = "key_last_show_discountvip_pop_time"
    // 计数，展示弹窗后清零
    private const val KEY_INTERVAL_SHOW_TIMES = "key_keyboard_discount_interval_show_times"

    fun canShow(): Boolean {
        Logger.d(
            TAG, "过审状态，不展示会员弹窗"
        )
        return false
    }

    /**
     * Class.newInstance is reflective, so the exceptions it can throw are declared on show.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun show(context: Context, view: View) {
        val menuConfig = PollingManager.getConfig()
        val popMenuConfigs: java.util.ArrayList<PopMenuConfig>? = menuConfig?.items?.menuManage
        // The new instance is also used when findIndex returns a negative value for a non-empty
        // list, not only for a null or empty one.
        val menuManage: PopMenuConfig = if (popMenuConfigs.orEmptyList().isEmpty() || StringUtils.ClickThrottle.findIndex(
                popMenuConfigs, null, 1, null, 1
            ) < 0
        ) {
            // popMenuConfigs为null或者长度为0时，返回一个新的PopMenuConfig实例
            PopMenuConfig::class.java.newInstance()
        } else {
            // popMenuConfigs不为null且长度大于0时，返回第一个PopMenuConfig实例
            popMenuConfigs!![0]
        }
        val info = menuManage.activePop
        // A null activePop ends the call without showing anything or changing any counter.
        info?.let {
            // A null or empty commodity id also skips the popup and all of the counter updates.
            if (TextUtils.isEmpty(it.commodityId)) return
            val discountName = it.vip?.name.toString()
            val discountPrice = it.price.toFloatOrDefault()
            val originalPrice = it.vip?.originalPrice.toFloatOrDefault()
            VipGuideManager.showDiscountGuide(
                context, view, discountName, discountPrice, originalPrice
            )
            // 展示弹窗以后
            MmkvStore.instance.put(
                KEY_LAST_SHOW_TIME, System.currentTimeMillis()
            )
            MmkvStore.instance.put(
                KEY_INTERVAL_SHOW_TIMES, 0
            )
            // Reads the stored total with a default of 0 and writes it back plus one, so the first
            // show stores 1.
            MmkvStore.instance.put(KEY_POP_SHOW_TIMES, MmkvStore.instance.getInt(KEY_POP_SHOW_TIMES, 0) + 1)
        }
    }

    fun incrementIntervalCount() {
        MmkvStore.instance.put(
            KEY_INTERVAL_SHOW_TIMES,
            MmkvStore.instance.getInt(KEY_INTERVAL_SHOW_TIMES, 0) + 1
        )
    }
}
