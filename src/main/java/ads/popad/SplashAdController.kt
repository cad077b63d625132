/*
 * Decides at each launch which splash ad path to take, and can chain a second splash after the
 * first one. showSplash stores the caller's listener and checks frequency rules from the polled
 * config against counters in MmkvStore, which recordLaunch keeps up to date. It then requests
 * either a new-open ad through AdHelper.showNewOpenAd or a normal splash through showSplashAd. The
 * first ad's parsed bid price can trigger showDoubleSplash, which preloads a second ad into
 * splashAd; that ad is shown once when the first one ends, and otherwise callback.onFinish ends
 * the flow. A 6-second timer finishes the flow if no ad callback has cleared loading.
 */
package ads.popad

import android.app.Activity
import ad.popup.AdHelper
import app.ad.callback.AdEventListener
import app.main.base.activity.BaseActivity
import app.util.AdLogger
import app.util3.NumberParser as NumberUtils
import app.config.model.PollingManager
import app.config.model.PollingResponse as PollingObject
import app.config.model.PopLimitConfig
import app.user.session.UserManager
import app.ime.ad.listener.AdLoadListener as SplashCallback
import app.util2.MmkvStore
import app.util3.TaskUtils
import app.ads.union.sdk.bridge.listener.SplashListener
import ad.mediation.waterfall.loader.AdData
import ad.mediation.waterfall.loader.AdInstance
import java.text.SimpleDateFormat

/**
 * Shared tag for every AdLogger call in this class.
 */
private const val TAG = "Splash"

/**
 * 开屏广告控制器
 *
 * 管理开屏广告的展示策略、频控和双开屏逻辑
 */
class SplashAdController {

    /**
     * Starts true and is only ever set to false here, by any ad callback that reports progress. It
     * is Volatile so that the delayed timeout check sees writes made from ad callbacks.
     */
    @Volatile
    private var loading = true
    /**
     * Listener from the latest showSplash call; every ending path calls onFinish on it.
     */
    private var callback: SplashCallback? = null
    /**
     * Second splash stored by DoubleSplashAdCallback.onLoaded. Whether it is null decides if the
     * first ad's end shows it or finishes the flow.
     */
    private var splashAd: AdInstance? = null
    /**
     * Keeps splashAd from being shown twice when more than one end callback fires, such as onSkip
     * followed by onDismiss.
     */
    private var isAdShown = false

    // 存储键名
    private val keyLaunchTotalTimes = "KEY_KP_LAUNCH_TOTAL_TIMES"
    /**
     * Millisecond timestamp of the last new-open request; the frequency check treats 0 as never
     * shown.
     */
    private val keyLastShowTime = "KEY_KP_LAST_SHOW_TIMESTAMP"
    /**
     * Read by recordLaunch only, to detect that the calendar day has changed since the previous
     * launch.
     */
    private val keyLastLaunchTime = "KEY_KP_LAST_LAUNCH_TIMESTAMP"
    /**
     * Both daily counters are reset by recordLaunch when the day changes.
     */
    private val keyDayLaunchTimes = "KEY_KP_LAUNCH_DAY_TIMES"
    private val keyDayShowTimes = "KEY_KP_SHOW_DAY_TIMES"

    /**
     * 开屏请求超时处理（6秒）
     */
    private fun startTimeout() {
        // Runs on the main thread after 6000 ms. If no callback has set loading to false by then,
        // it finishes the flow so the caller is not left waiting.
        TaskUtils.postMainDelayed(object : Runnable {
            override fun run() {
                if (loading) {
                    AdLogger.log(TAG, "splash ad request timeout")
                    callback?.onFinish()
                } else {
                    AdLogger.log(TAG, "splash ad request have callback")
                }
            }
        }, 6000)
    }

    /**
     * 检查开屏开关是否开启
     *
     * @return true表示开屏开关关闭（VIP用户且云控未开启开屏）
     */
    private fun isSplashSwitchOff(): Boolean {
        // 仅VIP用户判断，非VIP用户默认开屏开关为开
        if (!UserManager.isVipActive()) {
            return false
        }
        // VIP用户根据云控判断
        val crowdConfig = PollingManager.getAdCrowdConfig()
        // VIP users count as switched off unless selfAdvBoot is exactly "1"; a null crowd config
        // also counts as off.
        return crowdConfig?.selfAdvBoot != "1"
    }

    /**
     * A second splash is requested only if onoff is "1", the user group matches, and the first
     * ad's price reaches the cpm threshold. userSet "1" means all users, "2" VIP only, "3" non-VIP
     * only. With cpm "30", a price of 25 stops here and a price of 30 proceeds; an unparseable cpm
     * becomes 0.
     */
    private fun showDoubleSplash(activity: Activity?, cpm: Int) {
        val config = PollingManager.getConfig()
        val doubleConfig = config?.items?.doubleAdvBoot?.firstOrNull()
        if ((doubleConfig == null) || (doubleConfig.onoff != "1")) {
            AdLogger.log(TAG, "double开屏开关关闭或云控为空")
            return
        }
        // 用户群体
        if (doubleConfig.userSet == "1") {
            // 继续向下判断
        } else if ((doubleConfig.userSet == "2") && UserManager.isVipActive()) {
            // 继续向下判断
        } else if ((doubleConfig.userSet == "3") && !UserManager.isVipActive()) {
            // 继续向下判断
        } else {
            AdLogger.log(TAG, "double开屏用户群体不符合")
            return
        }
        val CPM = NumberUtils.parseIntOr(doubleConfig.cpm, 0)
        if (cpm < CPM) {
            AdLogger.log(TAG, "double开屏cpm没达到阈值")
            return
        }else{
            AdLogger.log(TAG, "double开屏符合条件，请求开屏")
            val doubleCallback = DoubleSplashAdCallback(activity)
            // This only loads the second ad; showing it happens later, from the first ad's end
            // callbacks.
            AdHelper.showSplashAd(activity!!, true, doubleCallback)
        }
    }

    /**
     * 双开屏广告回调内部类
     */
    inner class DoubleSplashAdCallback(private val activity: Activity?) : SplashListener {

        /**
         * Set on click so that a dismissal caused by the click does not finish the flow; the
         * lifecycle listener finishes it on destroy instead.
         */
        var isClicked = false

        /**
         * A null ad leaves splashAd null, so the first ad's end will finish normally.
         */
        override fun onLoaded(ad: AdInstance?) {
            splashAd = ad
            if (splashAd != null) {
                AdLogger.log(TAG, "double开屏请求成功")
            } else {
                AdLogger.log(TAG, "double开屏请求失败")
            }
        }

        override fun onFailed(errorMsg: String?) {
        }

        override fun onShow(ad: AdInstance?) {
            loading = false
            AdLogger.log(TAG, "double开屏展现成功")
        }

        override fun onSkip() {
            loading = false
            callback?.onFinish()
            AdLogger.log(TAG, "double开屏skip")
        }

        override fun onDismiss() {
            loading = false
            if (!isClicked) {
                callback?.onFinish()
            }
            AdLogger.log(TAG, "double开屏Dismiss")
        }

        override fun onAdClick() {
            loading = false
            isClicked = true
            (activity as BaseActivity).addOnActivityLifeCycleChangeListener(object : BaseActivity.ActivityLifecycleListener {
                override fun onDestroy() {
                    isClicked = false
                    onDismiss()
                }

                override fun onResume() {
                }

                override fun onStart() {
                }

                override fun onStop() {
                }

                override fun onPause() {
                }

                override fun onBackPressed(): Boolean {
                    return false
                }

                override fun onRestart() {
                }
            })
        }

        override fun onError() {
            // A non-null splashAd means the second ad had loaded and failed during display, so it
            // owns the flow and must finish it. Otherwise only a log is written, because the first
            // ad is still in charge.
            if (splashAd != null) {
                loading = false
                callback?.onFinish()
                AdLogger.log(TAG, "double开屏渲染失败")
            } else {
                AdLogger.log(TAG, "double开屏请求失败")
            }
        }

        override fun onTimeout() {
            if (splashAd != null) {
                loading = false
                callback?.onFinish()
                AdLogger.log(TAG, "double开屏渲染失败")
            } else {
                AdLogger.log(TAG, "double开屏请求失败")
            }
        }
    }

    /**
     * 检查是否在频控限制内
     *
     * @return true表示可以展示开屏
     */
    private fun isWithinFrequencyLimit(): Boolean {
        // Returns true only if all four checks pass; a missing newAdvBoot config returns false,
        // which selects the normal splash. Example: with totalTimes "3", a stored total of 3
        // returns false and 4 continues. With openInterval 60, a show 30 s ago returns false.
        val config: PollingObject? = PollingManager.getConfig()
        val limit: PopLimitConfig? = config?.items?.newAdvBoot?.firstOrNull()
        if (limit == null) {
            return false
        }

        val mmkv = MmkvStore

        // 总次数限制
        val totalLimit = NumberUtils.parseIntOr(limit.totalTimes, 0)
        val totalTimes = mmkv.getInt(keyLaunchTotalTimes)
        if (totalTimes <= totalLimit) {
            return false
        }

        // 时间间隔限制
        val lastShowTime = mmkv.getLong(keyLastShowTime)
        val currentTime = System.currentTimeMillis()
        val timeGap = currentTime - lastShowTime
        val intervalLimit = NumberUtils.parseIntOrDefault(limit.openInterval)
        // A stored 0 skips the interval check entirely.
        if ((lastShowTime != 0L) && ((timeGap / 1000) <= intervalLimit)) {
            return false
        }

        // 单日启动次数限制
        val dayLaunchTimes = mmkv.getInt(keyDayLaunchTimes)
        val dayLaunchLimit = NumberUtils.parseIntOrDefault(limit.launchTimes)
        // A launchTimes limit of 0 disables the daily launch check; otherwise today's launches
        // must exceed the limit.
        if (dayLaunchLimit != 0 && dayLaunchTimes <= dayLaunchLimit) {
            return false
        }

        // 单日展示次数限制
        val dayShowTimes = mmkv.getInt(keyDayShowTimes)
        val dayShowLimit = NumberUtils.parseIntOr(limit.maxShowTimes, 0)
        // An unparseable maxShowTimes becomes 0, and since any count is at least 0, this check
        // then always returns false.
        if (dayShowTimes >= dayShowLimit) {
            return false
        }

        return true
    }

    /**
     * 检查开屏是否允许
     *
     * @return true表示允许开屏
     */
    private fun isSplashAllowed(): Boolean {
        // Always true, so the early exit in showSplash never runs.
        return true
    }

    /**
     * 记录应用启动次数
     */
    fun recordLaunch() {
        val mmkv = MmkvStore

        // 更新总启动次数
        val totalTimes = mmkv.getInt(keyLaunchTotalTimes)
        mmkv.put(keyLaunchTotalTimes, totalTimes + 1)

        // 更新单日启动次数
        val lastLaunchTime = mmkv.getLong(keyLastLaunchTime)
        val currentTime = System.currentTimeMillis()

        // Formats to whole days in the default time zone, so the comparison below detects a new
        // calendar day.
        val dateFormat = SimpleDateFormat("yyyyMMdd")
        // On the first launch the stored value is 0, which formats to the epoch date, so the reset
        // branch is taken.
        val lastLaunchDate = dateFormat.format(lastLaunchTime)
        val currentDate = dateFormat.format(currentTime)

        if (lastLaunchDate == currentDate) {
            // 同一天，累加启动次数
            val dayTimes = mmkv.getInt(keyDayLaunchTimes)
            mmkv.put(keyDayLaunchTimes, dayTimes + 1)
        } else {
            // 新的一天，重置统计
            mmkv.put(keyDayLaunchTimes, 1)
            mmkv.put(keyDayShowTimes, 0)
        }

        // Written after the comparison, so the next launch compares against this one.
        mmkv.put(keyLastLaunchTime, currentTime)
    }

    /**
     * 展示开屏广告（外部调用入口）
     *
     * @param activity 当前Activity
     * @param listener 开屏回调
     */
    fun showSplash(activity: Activity, listener: SplashCallback?) {
        // The timer and all ad callbacks read this field rather than the parameter, so a later
        // call replaces the listener for both.
        this.callback = listener

        val disallowed = !isSplashAllowed()
        if (disallowed) {
            callback?.onFinish()
            return
        }

        val withinFrequency = isWithinFrequencyLimit()

        if (withinFrequency) {
            var isClicked = false
            // 在频控限制内，展示新开广告
            AdHelper.showNewOpenAd(activity, object : AdEventListener {
                override fun onAdStart() {
                    loading = false
                }

                // Once the first ad is shown, a preloaded second splash is shown once. If none has
                // loaded, the flow finishes here.
                override fun onAdShow() {
                    loading = false
                    if (splashAd != null) {
                        if (!isAdShown) {
                            AdLogger.log(TAG, "尝试展现double开屏")
                            splashAd?.show()
                            isAdShown = true
                        }
                    } else {
                        callback?.onFinish()
                    }
                }

                override fun onAdClick() {
                    loading = false
                    isClicked = true
                }

                override fun onError() {
                    loading = false
                    callback?.onFinish()
                }

                override fun onAdFailed(error: String?) {
                    // 广告展示失败时不处理
                }

                // The first ad's bid price may trigger the second-splash request. splashAd is only
                // checked later, in the show and end callbacks.
                override fun onMaterialLoaded(oldParams: AdData?) {
                    if (oldParams != null) {
                        val oldParamsInfo = oldParams.adValueParamInfo
                        val price = AdHelper.parseBiddingPrice(oldParamsInfo)
                        AdLogger.log(TAG, "开屏cpm值：" + price)
                        showDoubleSplash(activity, price)
                    }
                }

                override fun onMaterialFailed(oldParams: AdData?) {
                    loading = false
                }

                override fun onTimeout() {
                    loading = false
                    callback?.onFinish()
                }
            })

            // 更新展示统计
            val mmkv = MmkvStore
            // Show statistics are updated as soon as the request is issued, whether or not the ad
            // actually displays.
            mmkv.put(keyLastShowTime, System.currentTimeMillis())

            val dayShowTimes = mmkv.getInt(keyDayShowTimes)
            mmkv.put(keyDayShowTimes, dayShowTimes + 1)
        } else {
            // 不在频控限制内，展示开屏广告
            AdHelper.showSplashAd(activity, false, object : SplashListener {
                var isClicked = false

                override fun onShow(ad: AdInstance?) {
                    loading = false
                }

                // Skipping the first ad either hands over to a loaded second splash or finishes.
                override fun onSkip() {
                    loading = false
                    if (splashAd != null) {
                        if (!isAdShown) {
                            AdLogger.log(TAG, "尝试展现double开屏")
                            splashAd?.show()
                            isAdShown = true
                        }
                    } else {
                        callback?.onFinish()
                    }
                }

                // Uses the same hand-over as onSkip; isAdShown prevents a second show if both
                // callbacks fire.
                override fun onDismiss() {
                    loading = false
                    if (splashAd != null) {
                        if (!isAdShown) {
                            AdLogger.log(TAG, "尝试展现double开屏")
                            splashAd?.show()
                            isAdShown = true
                        }
                    } else {
                        callback?.onFinish()
                    }
                }

                override fun onAdClick() {
                    loading = false
                    isClicked = true

                    val baseActivity: BaseActivity = activity as BaseActivity
                    baseActivity.addOnActivityLifeCycleChangeListener(object : BaseActivity.ActivityLifecycleListener {

                        // After a click takes the user away, the flow finishes only when this
                        // activity is destroyed.
                        override fun onDestroy() {
                            isClicked = false
                            callback?.onFinish()
                        }

                        override fun onResume() {
                        }

                        override fun onStart() {
                        }

                        override fun onStop() {
                        }

                        override fun onPause() {
                        }

                        override fun onBackPressed(): Boolean {
                            return false
                        }

                        override fun onRestart() {
                        }
                    })
                }

                override fun onLoaded(ad: AdInstance?) {
                    if (ad != null) {
                        // The ad is shown at once, and its price is then parsed to decide whether
                        // to request a second splash.
                        ad.show()
                        val oldParamsInfo = ad.adValueParamInfo

                        val price = AdHelper.parseBiddingPrice(oldParamsInfo)
                        AdLogger.log(TAG, "开屏cpm值：" + price)
                        showDoubleSplash(activity, price)
                    } else {
                        loading = false
                        callback?.onFinish()
                    }
                }

                override fun onFailed(errorMsg: String?) {
                    // 广告加载失败时不处理
                }

                override fun onError() {
                    loading = false
                    callback?.onFinish()
                }

                override fun onTimeout() {
                    loading = false
                    callback?.onFinish()
                }
            })
        }

        // The timer is started after either request is issued, so it covers both paths.
        startTimeout()
    }

    /**
     * 检查是否需要请求广告
     *
     * @return true表示需要请求广告
     */
    fun isAdRequestNeeded(): Boolean {
        val configObj: PollingObject? = PollingManager.getConfig()
        // With no firstAdvBoot config the request is needed by default; otherwise isShow must be
        // exactly "1".
        val showChannels = configObj?.items?.firstAdvBoot?.firstOrNull()

        val isShowEnabled = if (showChannels != null) {
            showChannels.isShow == "1"
        } else {
            true
        }

        return isShowEnabled
    }
}
