/*
 * Resolves and persists an audit display state (1 shown, 2 hidden, 3 unset) from the build time,
 * hour-based windows read as preferences, and the synced server time. initAuditState only replaces
 * an unset saved value. getAuditState recomputes on every read unless hidden is already saved, so
 * once hidden is written it stays hidden. Values are kept in MmkvStore under SpKeys keys.
 */
package app.config.model

import app.config.runtime.getBuildTime
import app.net.http.ServiceLocator
import app.util2.MmkvStore
import com.xm.xmcommon.base.XMGlobal
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 集中管理应用审核状态
 */
object AuditManager {
    const val TAG = "AuditManager"
    const val STATE_SHOWN = 1
    const val STATE_HIDDEN = 2
    const val STATE_UNSET = 3

    /**
     * 初始化审核状态。
     * 将未设定(3)状态解析为已展示(1)或已隐藏(2)；其他状态保持不变。
     */
    fun initAuditState() {
        // 读取已保存的审核状态
        val current = readAuditState()
        // A null or non-numeric checkTime or time value counts as 0, so when neither window is
        // configured the saved state becomes hidden.
        if (current == STATE_UNSET) {
            val applyConfigTime = getCheckTimeMillis()
            val applyAuditTime = getRemainingMillis()
            // 两者都为0走已隐藏逻辑，否则走已展示逻辑
            if (applyConfigTime == 0L && applyAuditTime == 0L) {
                saveAuditState(STATE_HIDDEN)
            } else {
                saveAuditState(STATE_SHOWN)
            }
        }
    }

    /**
     * 获取当前审核状态（供读取场景统一使用）。
     * 若保存的是已隐藏(2)，则直接返回；
     * 否则按打包时间+待审时间判定，并写回SP。
     */
    fun getAuditState(): Int {
        val saved = readAuditState()
        // Hidden is terminal here: nothing in this object writes shown over a saved 2.
        if (saved == STATE_HIDDEN) return STATE_HIDDEN
        val state = resolveAuditState()
        saveAuditState(state)
        return state
    }

    /**
     * 将日期字符串转为时间戳（毫秒）
     * @param dateStr 日期字符串
     * @param sdf 日期格式，传空使用yyyy-MM-dd HH:mm:ss
     * @return 时间戳（毫秒），为0表示转化失败
     */
    fun parseDateToMillis(dateStr: String, sdf: String = ""): Long {
        // Any exception, such as a string not matching the pattern, yields 0 instead of
        // propagating. Parsing uses the device default locale.
        return try {
            val usingSdf = if (sdf.isEmpty()) "yyyy-MM-dd HH:mm:ss" else sdf
            val dateFormat = SimpleDateFormat(usingSdf, Locale.getDefault())
            val date = dateFormat.parse(dateStr)
            date.time
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    private fun readControlState(): Int {
        val value = MmkvStore.getString(SpKeys.CONTROL_STATE_KEY, "")
        return when (value) {
            "true" -> STATE_SHOWN
            "false" -> STATE_HIDDEN
            else -> STATE_UNSET
        }
    }

    /**
     * 根据打包时间和待审时间判断审核状态
     */
    private fun resolveAuditState(): Int {
        // checkTime 不为0时作为待审时长优先使用；否则回退 remainingMillis
        val checkTimeMillis = getCheckTimeMillis()
        val remainingMillis = getRemainingMillis()
        // Example: checkTime 24 gives 86,400,000 ms and takes precedence over time. With checkTime
        // 0 and time 48, 172,800,000 ms is used.
        val applyMillis = if (checkTimeMillis > 0) checkTimeMillis else remainingMillis
        // The state is shown while build time plus the window has not passed. While
        // serverTimeOffset is not positive, getCurrentTime returns the -1 passed here, so any
        // non-negative sum compares as shown.
        val expireTime = getBuildTimeMillis() + applyMillis >= ServerTimeClock.getCurrentTime(-1L)
        val computedState = if (expireTime) STATE_SHOWN else STATE_HIDDEN
        // Only when the window comes from time alone does a saved "true" or "false" control value
        // override the computed result.
        if (checkTimeMillis == 0L && remainingMillis > 0) {
            val legacy = readControlState()
            if (legacy != STATE_UNSET) return legacy
        }
        return computedState
    }

    private fun readAuditState(): Int {
        return MmkvStore.getInt(SpKeys.AUDIT_STATE_KEY, STATE_UNSET)
    }

    private fun saveAuditState(state: Int) {
        MmkvStore.put(SpKeys.AUDIT_STATE_KEY, state)
    }

    /**
     * 获取软件打包时间（毫秒）
     */
    private fun getBuildTimeMillis(): Long =
        ServiceLocator.readPreference(XMGlobal.getContext(), "buildTime")?.toLongOrNull()
            ?: parseDateToMillis(getBuildTime(), "yyyy-MM-dd HH:mm:ss")

    /**
     * 获取待审核时间(毫秒)
     */
    private fun getRemainingMillis(): Long =
        (ServiceLocator.readPreference(XMGlobal.getContext(), "time")?.toLongOrNull()
            ?: 0L) * 60L * 60L * 1000L

    /**
     * checkTime 字段（单位：小时），转为毫秒。
     */
    private fun getCheckTimeMillis(): Long =
        (ServiceLocator.readPreference(XMGlobal.getContext(), "checkTime")?.toLongOrNull()
            ?: 0L) * 60L * 60L * 1000L

}
