/*
 * Decides whether a pop ad may be requested, using remote config from PollingManager, VIP status
 * from UserManager, and the stored last-request time and CPM from MmkvStore. shouldPopAd runs its
 * gates in order (switch, interval, user group, CPM), and the first failure logs and returns
 * false.
 */
package ads.popad

import app.config.model.PollingManager
import app.user.session.UserManager
import app.util.AdLogger
import app.util3.NumberParser as NumberUtils
import app.util2.MmkvStore

object PopAdHelper {

    const val TAG = "PopAdHelper"

    const val KEY_LAST_REQUEST_TIME = "key_last_request_popad_time"


    // 判断免广
    private fun isPopAdBlocked(): Boolean {
        if (UserManager.isVipActive()) {
            // A VIP user is blocked unless advPop is exactly "1", and a null crowd config also
            // blocks.
            if (PollingManager.getAdCrowdConfig()?.advPop != "1") {
                return true
            }
        }
        return false
    }

    // 判断是否允许启动应用开屏广告
    fun canShowPopAd(): Boolean {
        return !isPopAdBlocked()
    }

    // 判断是否能展示开屏广告，
    fun shouldPopAd(): Boolean {

        val screenAd = PollingManager.getConfig()?.items?.screenAd?.firstOrNull()

        // 判断开关是否关闭
        if (screenAd == null || screenAd.onoff != "1") {
            AdLogger.log(TAG, "开关关闭或没获取到配置")

            return false
        }

        // 时间判断，距离上次请求时间+开屏间隔时间 是否超过现在时间
        val now = System.currentTimeMillis()
        // With no stored time, the default of -1 makes the gap huge, so the interval check passes.
        val lastTime = MmkvStore.instance.getLong(KEY_LAST_REQUEST_TIME, -1)

        // openInterval is in seconds, so "10" requires a 10000 ms gap, and 5 is passed as the
        // default.
        if (now - lastTime < 1000L * NumberUtils.toIntOrDefault(screenAd.openInterval, 5)) {
            AdLogger.log(TAG, "不符合最低请求间隔")
            return false
        }

        // 判断用户群体设置，
        val canShow =
            (screenAd.userSet == "1") ||    // 所有用户
                    (screenAd.userSet == "2" && UserManager.isVipActive()) ||   // vip用户
                    (screenAd.userSet == "3" && !UserManager.isVipActive())     // 非vip用户

        if (!canShow) {
            AdLogger.log(TAG, "不符合用户群体设置")
            return  false
        }

        // 判断前回的广告cpm值，是否符合后台要求的阈值。
        val lastCpm = MmkvStore.instance.getInt("key_last_pop_ad_cpm", 0)
        // If no CPM is stored, 0 is used and passes only a threshold of 0 or less. For example, a
        // last CPM of 30 fails against "50".
        if ( lastCpm >= NumberUtils.toIntOrDefault(screenAd.cpm, 0) ) {

            AdLogger.log(TAG, "符合条件")
            return true
        }

        AdLogger.log(TAG, "不符合cpm阈值， 最后一次cpm值是$lastCpm")

        return false
    }
}
