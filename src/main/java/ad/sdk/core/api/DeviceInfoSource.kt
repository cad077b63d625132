package ad.sdk.core.api

import android.location.Location

/** The app's user and device ids and device state, given to the ad SDK at start (ad.popup.DeviceInfoImpl). */
interface DeviceInfoSource {
    fun getMuid(): String?
    val isForbiddenApplist: Boolean
    fun getTimeOffsetMs(gameType: String?): Long
    fun isTwsptwGame(pgtype: String?, gametype: String?): Boolean
    val accuracy: Float
    val durationMs: Long
    val isAdsEnabled: Boolean
    val isEmulator: Boolean
    val isJailbroken: Boolean
    val isLocationEnabled: Boolean
    val isNetworkRoaming: Boolean
    val isProxyDetected: Boolean
    val isRooted: Boolean
    val location: Location?
    val speed: Float
    val isTourist: String?
    val userInfo: String?
    val aaid: String?
    val accid: String?
    val appQid: String?
    val appSmallVer: String?
    val appSmallVerInt: String?
    val cleanAppQid: String?
    val oaid: String?
    val ime: String?
    val deviceModel: String
    val carrier: String?
    val provider: String?
    val hisposUrl: String?
}
