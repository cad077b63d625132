/*
 * Keeps the server-sent polling configuration in memory and in MmkvStore, fetches it over HTTP at
 * throttled intervals, and exposes getters that read the first entry of each config list with
 * fallback values. Most getters fill cachedConfig from storage on first use, while hasNewVersion
 * reads only the in-memory copy. requestConfig skips the network while the last successful update
 * is younger than pullInterval minutes or the last attempt is under a minute old; otherwise it
 * records the attempt and sends the request. On success the callback stores the response, syncs
 * server time, stamps the update time and, when isShow is set, posts an update dialog or a toast.
 */
package app.config.model

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import app.net.http.error.HttpError as HttpErrorType
import app.net.http.HttpRequest
import app.net.http.network.NetworkChecker
import app.net.http.ServiceLocator
import app.net.http.SyncDecider
import app.onboarding.dialog.ApkDownloader
import app.onboarding.dialog.UpdateDialog
import app.onboarding.dialog.report.DialogReport
import app.toast.ToastUtil
import app.onboarding.dialog.ActivityTracker
import app.util.AdLogger
import app.util.AppInfo
import app.util3.NumberParser as NumberUtils
import app.log.upload.LogUploader
import app.util2.ActivityRouter
import app.util2.MmkvStore
import app.util2.orNewList
import app.util3.NumberParser
import app.util3.TaskUtils
import com.velnofen.inputmethod.user.polling.update.UpdateData
import com.xm.xmcommon.XMParam
import java.io.File
import kotlin.jvm.internal.Ref
import org.json.JSONObject

object PollingManager {

    const val FIRST_REQUEST_TIME_KEY = "KEY_POLLING_FIRST_REQUEST_TIME"
    private const val POLLING_CONFIG_KEY = "KEY_POLLING_NEW117"
    /**
     * Server time of the last request attempt; written before every request, so a failed request
     * still starts the one-minute wait.
     */
    private const val REQUEST_TIME_KEY = "KEY_POLLING_REQUEST_TIME"
    /**
     * Server time of the last successful response; compared against pullInterval to decide whether
     * a fresh fetch is needed.
     */
    private const val UPDATE_TIME_KEY = "KEY_POLLING_UPDATE_TIME_NEW117"
    /**
     * Minimum gap between attempts in milliseconds, i.e. one minute.
     */
    private const val MIN_REQUEST_INTERVAL = 60000

    /**
     * Null means nothing is loaded yet or nothing is stored; while it stays null, each getter that
     * checks it calls loadConfig again.
     */
    private var cachedConfig: PollingResponse? = null

    fun getCachedConfig() = cachedConfig

    fun setCachedConfig(config: PollingResponse?) {
        cachedConfig = config
    }

    /**
     * 从本地存储读取轮询配置。
     */
    private fun loadConfig(): PollingResponse? =
        MmkvStore.instance.getObject(POLLING_CONFIG_KEY, PollingResponse::class.java)

    /**
     * 缓存优先：内存有则返回；无则从本地存储读取并回填后返回。
     */
    fun getConfig(): PollingResponse? {
        if (cachedConfig == null) cachedConfig = loadConfig()
        return cachedConfig
    }

    /**
     * 返回 homePage 首项的状态值，无数据时默认 "2"。
     */
    fun getAdStatus(): String {
        // Same lazy fill as getConfig, repeated inline so every getter works even before any
        // request has run.
        if (cachedConfig == null) cachedConfig = loadConfig()
        val config = cachedConfig ?: return "2"
        val pageList = config.items?.homePage ?: return "2"
        if (pageList.isEmpty()) return "2"
        // A first homePage item with a null isShow also falls back to "2".
        return pageList?.get(0)?.isShow ?: "2"
    }

    /**
     * homePage 首项的 showType 是否为 "1"，无数据时返回 true。
     */
    fun isFeatureEnabled(): Boolean {
        if (cachedConfig == null) cachedConfig = loadConfig()
        val config = cachedConfig ?: return true
        val pageList = config.items?.homePage ?: return true
        if (pageList.isEmpty()) return true
        return pageList[0].showType == "1"
    }

    fun getKeyboardAdConfig(): KeyboardAdConfig? {
        if (cachedConfig == null) cachedConfig = loadConfig()
        // Returns null only when no config exists at all; a missing or empty keyboardAd list
        // yields a reflectively created instance, which needs a no-argument constructor.
        val config = cachedConfig ?: return null
        val keyBoard = config.items?.keyboardAd
        return if (keyBoard.orNewList().isEmpty()) {
            KeyboardAdConfig::class.java.newInstance()
        } else {
            keyBoard.orNewList()[0]
        }
    }

    /**
     * 配置的小时数转换为毫秒，未配置或为空返回 0，解析异常返回 0。
     */
    fun getIntervalMillis(): Long {
        val first = getFirstBannerItem() ?: return 0L
        val lastShowTime = first.tryHours ?: return 0L
        if (lastShowTime.isEmpty()) return 0L
        return try {
            // Hours become milliseconds, e.g. tryHours "2" gives 2 * 3600000 = 7200000; text that
            // parseLong cannot read becomes 0.
            NumberUtils.parseLong(lastShowTime, 0) * 60 * 60 * 1000
        } catch (_: Exception) {
            0L
        }
    }

    /**
     * 获取第一条审核配置（appAudit）。
     */
    fun getFirstPollingItem(): AppAuditConfig? {
        if (cachedConfig == null) cachedConfig = loadConfig()
        val config = cachedConfig ?: return null
        val list = config.items?.appAudit ?: return null
        if (list.isEmpty()) return null
        return list[0]
    }

    /**
     * VIP 页停留多少毫秒后显示优惠；无配置返回 -1，解析失败为负值，0 立即显示，>0 为毫秒数。
     */
    fun getVipStayDelayMs(): Long {
        if (cachedConfig == null) cachedConfig = loadConfig()
        val config = cachedConfig ?: return -1L
        val stayPop = config.items?.stayPop
        val value = if (stayPop.orNewList().isEmpty()) {
            StayPopConfig::class.java.newInstance()
        } else {
            stayPop.orNewList()[0]
        }
        // Seconds to milliseconds: "5" gives 5000, while unreadable text parses to -1 and so
        // returns -1000.
        val seconds = NumberUtils.parseLong(value.newUnshowTime, -1L)
        return seconds * 1000
    }

    /**
     * 软件启动是否展示同意协议
     */
    fun isProtocolCheckEnabled(): Boolean {
        if (cachedConfig == null) cachedConfig = loadConfig()
        // Unlike most getters there is no early return on a null config; the fresh
        // ProtocolDefaultState's defaultState decides the result.
        val config = cachedConfig
        val protocolDefaultState = config?.items?.protocolDefaultState
        val protocolState = if (protocolDefaultState.orNewList().isEmpty()) {
            ProtocolDefaultState::class.java.newInstance()
        } else {
            protocolDefaultState.orNewList()[0]
        }
        return protocolState.defaultState == "1"
    }

    /**
     * 获取 VIP 弹框展示配置（menuManage 首项的 membershipUp），无数据时返回 null。
     */
    fun getVipMenu(): CommodityInfo? {
        val polling = getConfig() ?: return null
        // A null menuManage returns null, so the new-instance branch below only runs for an empty
        // list and returns that instance's default membershipUp.
        val items = polling.items?.menuManage ?: return null
        val popMenuConfig = if (items.orNewList().isEmpty()) {
            PopMenuConfig::class.java.newInstance()
        } else {
            items.orNewList()[0]
        }
        return popMenuConfig.membershipUp
    }

    /**
     * 获取 userSet 首项的 AdBootConfig，无配置时返回 null，列表为空时返回新实例。
     */
    fun getAdCrowdConfig(): AdBootConfig? {
        if (cachedConfig == null) cachedConfig = loadConfig()
        val config = cachedConfig ?: return null
        val userSet = config.items?.userSet
        // Whenever orNewList yields an empty list, a new AdBootConfig is returned instead of null.
        return if (userSet.orNewList().isEmpty()) {
            AdBootConfig::class.java.newInstance()
        } else {
            userSet.orNewList()[0]
        }
    }

    /**
     * 上报轮询请求耗时，type 固定为 polling。
     */
    fun reportPollingTime(starttime: Long, endtime: Long) {
        // Both times come from SystemClock.elapsedRealtime, so the difference is the request's
        // duration in milliseconds.
        val usetime = endtime - starttime
        try {
            val jsonObject = JSONObject()
            jsonObject.put("pollingstarttime", starttime)
            jsonObject.put("pollingendtime", endtime)
            jsonObject.put("pollingusetime", usetime)
            jsonObject.put("type", "polling")
            LogUploader.upload(jsonObject.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 判断是否有新版本：服务端 update2v > 本地 versionName 返回 true。
     */
    fun hasNewVersion(): Boolean {
        // Reads cachedConfig only, without loading from storage, so it returns false until the
        // config has been loaded or fetched.
        val config = cachedConfig ?: return false
        val items = config.items ?: return false
        val updates = items.androidSoftwareUpdate ?: return false
        if (updates.size == 0) return false
        if (TextUtils.isEmpty(updates!![0].getUpdate2v())) return false
        // Dots are stripped and the digits compared as integers, e.g. server "1.10.0" gives 1100
        // against local "1.9.9" giving 199, so true.
        return NumberParser.parseInt(updates!![0].getUpdate2v()?.replace(".", "")) > NumberParser.parseInt(
            AppInfo.get().versionName().replace(".", "")
        )
    }

    /**
     * 请求轮询配置接口。
     * @param context 用于 Toast
     * @param ignoreCache 为 true 时忽略缓存，强制发起请求
     * @param isShow 为 true 时提示检查更新结果
     * @param onComplete 请求完成后的回调
     */
    fun requestConfig(
        context: Context, ignoreCache: Boolean = false,isShow: Boolean = false,
        onComplete: (() -> Unit)? = null
    ) {
        // Throttling only applies when ServerTimeClock returns something other than the -1 passed
        // in and the caller did not ask to ignore the cache; otherwise the request always goes
        // out.
        if (ServerTimeClock.getCurrentTime(-1L) != -1L && !ignoreCache) {
            val polling = getConfig()
            if (polling != null) {
                // pullInterval is in minutes with 30 as the fallback, so the default is 30 * 60 *
                // 1000 = 1800000 ms.
                val interval = NumberUtils.parseInt(polling.pullInterval, 30) * 60 * 1000
                if (ServerTimeClock.getCurrentTime() - MmkvStore.instance.getLong(UPDATE_TIME_KEY, 0L) < interval) {
                    // The callback still runs on a skipped request so callers waiting on it are
                    // not left hanging.
                    onComplete?.invoke()
                    return
                }
            }
            val requestTime = MmkvStore.instance.getLong(REQUEST_TIME_KEY)
            // This one-minute guard applies even when no config is stored yet.
            if (ServerTimeClock.getCurrentTime() - requestTime < MIN_REQUEST_INTERVAL) {
                onComplete?.invoke()
                return
            }
        }

        // Stamped before sending, so repeated calls within a minute are held back even while this
        // request is still in flight.
        MmkvStore.instance.put(REQUEST_TIME_KEY, ServerTimeClock.getCurrentTime())

        // Holds the request start time, read later by the callback for the duration report and
        // VipPopLogger.
        val ref = Ref.LongRef()
        ref.element = SystemClock.elapsedRealtime()
        // Page name and srcqid are captured at request time, not when the response arrives.
        val pageName = ActivityRouter.pageName
        val srcqid = XMParam.getSrcqid()
        ServiceLocator.getProxy(PollingApi::class.java)
            .requestCommonPolling(callback = PollingRequestCallback(isShow, context, onComplete, ref, srcqid, pageName))
            .execute()
    }

    /**
     * 取 newTryTime 首项。
     */
    fun getFirstBannerItem(): TryTimeConfig? {
        if (cachedConfig == null) cachedConfig = loadConfig()
        val config = cachedConfig ?: return null
        val list = config.items?.newTryTime ?: return null
        if (list.isEmpty()) return null
        return list[0]
    }

    /**
     * 取 newFreePop 首项。
     */
    fun getFirstInterItem(): PopLimit? {
        if (cachedConfig == null) cachedConfig = loadConfig()
        val config = cachedConfig ?: return null
        val list = config.items?.newFreePop ?: return null
        if (list.isEmpty()) return null
        return list[0]
    }

    /**
     * 取 androidSoftwareUpdate 首项。
     */
    fun getFirstUpdate(): UpdateData? {
        if (cachedConfig == null) cachedConfig = loadConfig()
        val config = cachedConfig ?: return null
        val list = config.items?.androidSoftwareUpdate ?: return null
        if (list.isEmpty()) return null
        return list[0]
    }

    /**
     * interPopTime 首项的 popTime 是否为 "1"；无数据时按新实例的默认值判断。
     */
    fun isInterPopEnabled(): Boolean {
        if (cachedConfig == null) cachedConfig = loadConfig()
        val config = cachedConfig
        val interPopTime = config?.items?.interPopTime
        val value = if (interPopTime.orNewList().isEmpty()) {
            PopTimeConfig::class.java.newInstance()
        } else {
            interPopTime.orNewList()[0]
        }
        return value.popTime == "1"
    }

    fun dispatchUpdate(data: UpdateData?) {
        // A null UpdateData is ignored; otherwise the dialog is shown later on the main thread.
        postUpdateRunnable(data)
    }

    private fun postUpdateRunnable(updateData: UpdateData?) {
        if (updateData == null) return
        TaskUtils.postMain(UpdateDialogRunnable(updateData))
    }

    /**
     * 以版本号生成安装包文件名，只保留最后一段名称。
     */
    private fun apkFileName(version: String?): String =
        "/" + File(version.toString()).name + ".apk"

    /**
     * 在主线程根据 updateData 创建并展示更新弹窗。
     */
    private class UpdateDialogRunnable(private val updateData: UpdateData) : Runnable {

        override fun run() {
            // Does nothing when no activity is currently tracked.
            val activity = ActivityTracker.currentActivity()
            if (activity != null) {
                UpdateDialog.create(activity, updateData) { dialog ->
                    if (updateData.getUpdate_type() != 2) {
                        // With update_type 2 the dialog stays open while downloading; any other
                        // type closes it first.
                        dialog.dismiss()
                    }
                    // Downloads only when online; otherwise a network-settings toast is shown and
                    // the dialog keeps its state.
                    if (NetworkChecker.isOnline(activity)) {
                        ApkDownloader.create(
                            activity,
                            updateData.getUrl(),
                            apkFileName(updateData.getUpdate2v()),
                            updateData.getUpdate_type(),
                            updateData.getUpdate2v()
                        ).show()
                    } else {
                        ToastUtil.show(ToastUtil.ToastType.COMMON, activity, "请检查网络设置")
                    }
                }.show()
            }
        }
    }

    /**
     * 轮询配置网络请求回调。
     * [isShow] 为 true 时提示检查更新结果；[context] 用于 Toast；[complate] 无论成功/失败都会调用；[ref] 记录请求开始时间；[srcqid]/[pageName] 用于 onDataSuccess 日志。
     */
    private class PollingRequestCallback(
        private val isShow: Boolean,
        private val context: Context,
        private val complate: (() -> Unit)?,
        private val ref: Ref.LongRef,
        private val srcqid: String?,
        private val pageName: String?
    ) : HttpRequest.Callback {

        override fun onHttpError(dataMiner: HttpRequest, errorType: HttpErrorType): Boolean {
            // Whether the request is retried is left to SyncDecider.
            return SyncDecider.shouldFetch(this, dataMiner, errorType)
        }

        override fun onDataError(dataMiner: HttpRequest, dataMinerError: HttpRequest.DataError): Boolean {
            // With isShow a failed response is reported as already up to date; complate runs
            // either way.
            if (isShow) ToastUtil.show(ToastUtil.ToastType.COMMON,context,"已经是最新版本啦")
            complate?.invoke()
            return true
        }

        override fun onDataSuccess(dataMiner: HttpRequest) {
            // End time on the same elapsedRealtime clock as ref.element, so the reported duration
            // is consistent.
            val serverTime = SystemClock.elapsedRealtime()
            reportPollingTime(ref.element, serverTime)
            // A null response skips storing, syncing and reporting, but complate below still runs.
            val request = dataMiner.response as PollingApi.PollingRequest?
            request?.let {
                setCachedConfig(it.responseData)
                // Persisted so later process starts can load the config through loadConfig.
                MmkvStore.instance.put(POLLING_CONFIG_KEY, getCachedConfig())
                // Synced before UPDATE_TIME_KEY is written, so the stored update time uses the
                // corrected clock.
                ServerTimeClock.syncServerTime(getCachedConfig()?.serverTime)


                // Stores the onoff flag of the first appAudit entry, or null when there is none.
                MmkvStore.instance.put("sp_control_state", getFirstPollingItem()?.onoff)
                MmkvStore.instance.put(UPDATE_TIME_KEY, ServerTimeClock.getCurrentTime())

                if (srcqid == null)
                    AdLogger.get().log("polling_test", "onDataSuccess: srcqid null")
                VipPopLogger.recordPollingInfo(ref.element, serverTime,pageName, srcqid)
                    if (isShow) {
                        if (hasNewVersion()) {
                            // hasNewVersion has already checked that androidSoftwareUpdate is
                            // non-empty, so index 0 exists here.
                            dispatchUpdate((getCachedConfig()?.items?.androidSoftwareUpdate ?: return)[0])
                        } else {
                            ToastUtil.show(ToastUtil.ToastType.COMMON,context,"已经是最新版本啦")
                        }
                    }
                DialogReport.reportSuccess()
            }
            // Runs after all processing, whether or not the response was present.
            complate?.invoke()
        }
    }

    /**
     * 取 lockPop 首项的秒数并转换为毫秒；无配置返回 -1，解析失败为负值。
     */
    fun getBtnBackgroundDelay(): Long {
        if (cachedConfig == null) cachedConfig = loadConfig()
        val config = cachedConfig ?: return -1L
        val popFree = config.items?.lockPop
        val value = if (popFree.orNewList().isEmpty()) {
            LockPopConfig::class.java.newInstance()
        } else {
            popFree.orNewList()[0]
        }
        // switchTime is in seconds; "3" gives 3000, unreadable text gives -1000, and a missing
        // config returns -1.
        val seconds = NumberUtils.parseLong(value.switchTime, -1L)
        return seconds * 1000
    }

    fun isTrialProductEnabled(): Boolean {
        // Any exception while reading the config, including reflective instantiation, yields
        // false.
        try {
            val config = getConfig() ?: return false
            val trial = config.items?.trialProductRule
            val value = if (trial.orNewList().isEmpty()) {
                ShowConfig::class.java.newInstance()
            } else {
                trial.orNewList()[0]
            }
            // Enabled only when the first trialProductRule entry, or a fresh ShowConfig when the
            // list is empty, has isShow "1".
            return value.isShow == "1"
        } catch (e: Exception) {
            return false
        }
    }
}
