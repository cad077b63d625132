package app.common.client

import app.util2.MmkvStore

/**
 * Client-side settings kept across starts; snapshot() is what the polling request reports of them.
 */
object ClientSettings {
    private const val SERVER_SYNC_TIME_KEY = "KEY_CLIENT_SERVER_SYNC_TIME"

    /** Server time (ms) of the first clock sync; 0 before it. */
    var serverSyncTime: Long
        get() = MmkvStore.getLong(SERVER_SYNC_TIME_KEY, 0L)
        set(value) = MmkvStore.put(SERVER_SYNC_TIME_KEY, value)

    fun snapshot(): Map<String, Any> = mapOf("server_sync_time" to serverSyncTime)
}
