/*
 * Anchors the last server time to the boot-relative clock, so later reads advance with elapsed
 * time rather than with the device wall clock. It also records the first synced time once, in
 * ClientSettings and in MmkvStore.
 */
package app.config.model

import android.os.SystemClock
import app.common.client.ClientSettings
import app.util2.MmkvStore

object ServerTimeClock {
    /**
     * 最近一次同步得到的服务器时间（毫秒）
     */
    var serverTimeOffset: Long = 0

    /**
     * 同步服务器时间时的开机时长（elapsedRealtime）
     */
    var elapsedBaseTime = 0L

    fun getCurrentTime(defaultTime: Long = System.currentTimeMillis()): Long {
        return if (serverTimeOffset > 0) {
            // Example: a sync at server time 1,000 s with elapsed 5,000 ms, read later at elapsed
            // 65,000 ms, gives 1,000,000 + 65,000 - 5,000 = 1,060,000 ms.
            SystemClock.elapsedRealtime() + serverTimeOffset - elapsedBaseTime
        } else {
            defaultTime
        }
    }

    fun syncServerTime(serverTime: Long?) {
        serverTime ?: return
        // serverTime is taken as seconds and stored in milliseconds.
        serverTimeOffset = serverTime * 1000
        elapsedBaseTime = SystemClock.elapsedRealtime()
        // 尚未记录时保存本次同步的服务器时间
        val settings = ClientSettings
        if (settings.serverSyncTime <= 0) {
            settings.serverSyncTime = serverTimeOffset
        }
        saveFirstRequestTime(serverTime * 1000)
    }

    fun saveFirstRequestTime(serverTime: Long?) {
        serverTime ?: return
        val currentSavedTime = getFirstRequestTime()
        // Write-once: a later sync never replaces a stored positive value.
        if (currentSavedTime <= 0) {
            MmkvStore.put("KEY_POLLING_FIRST_REQUEST_TIME", serverTime)
        }
    }

    /**
     * 中央控制接口首次请求时间
     */
    fun getFirstRequestTime(): Long =
        MmkvStore.getLong("KEY_POLLING_FIRST_REQUEST_TIME", 0L)
}
