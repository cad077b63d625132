/*
 * Implements DeviceInfoSource for the ad SDK core. Identity and app values are forwarded to
 * XMParam. Most device-state checks get fixed answers: zero readings, no location, and false for
 * emulator, root, jailbreak, proxy and roaming, with ads always enabled. Only the app-list ban and
 * the history address depend on AdConfigManager.
 */
package ad.popup

import android.location.Location
import android.text.TextUtils
import ad.sdk.core.api.DeviceInfoSource
import com.xm.xmcommon.XMParam

class DeviceInfoImpl : DeviceInfoSource {
    override fun getMuid(): String? {
        return XMParam.getMuid()
    }

    override val isForbiddenApplist: Boolean
        get() = isForbiddenApplistQid()

    /**
     * Ignores gameType and reports no clock offset.
     */
    override fun getTimeOffsetMs(gameType: String?): Long {
        return 0
    }

    /**
     * Applies only when no source qid is set. The clean app qid, if non-empty, is then looked up
     * in forbidAppListChannel with a plain substring test, so qid "12" also matches a list
     * containing "123".
     */
    private fun isForbiddenApplistQid(): Boolean {
        if (TextUtils.isEmpty(XMParam.getSrcqid())) {
            val qid = XMParam.getCleanAppQid()
            if (!TextUtils.isEmpty(qid)) {
                val forbidDirectList: String? = AdConfigManager.forbidAppListChannel
                if (forbidDirectList != null && forbidDirectList.contains(qid)) {
                    // a listed qid marks the app list as forbidden
                    return true
                }
            }
        }
        return false
    }

    /**
     * Decided by gametype alone, using an exact, case-sensitive match; pgtype is not used.
     */
    override fun isTwsptwGame(pgtype: String?, gametype: String?): Boolean {
        return "twsptw" == gametype
    }

    override val accuracy: Float
        get() = 0f
    override val durationMs: Long
        get() = 0L
    override val isAdsEnabled: Boolean
        get() = true
    override val isEmulator: Boolean
        get() = false
    override val isJailbroken: Boolean
        get() = false
    override val isLocationEnabled: Boolean
        get() = false
    override val isNetworkRoaming: Boolean
        get() = false
    override val isProxyDetected: Boolean
        get() = false
    override val isRooted: Boolean
        get() = false
    override val location: Location?
        get() = null
    override val speed: Float
        get() = 0f
    override val isTourist: String?
        get() = XMParam.getIstourist()
    override val userInfo: String?
        get() = XMParam.getUserInfo()
    override val aaid: String?
        get() = XMParam.getAAID()
    override val accid: String?
        get() = XMParam.getAccid()
    override val appQid: String?
        get() = XMParam.getAppQid()
    override val appSmallVer: String?
        get() = XMParam.getAppSmallVer()
    override val appSmallVerInt: String?
        get() = XMParam.getAppSmallVerInt()
    override val cleanAppQid: String?
        get() = XMParam.getCleanAppQid()
    override val oaid: String?
        get() = XMParam.getOAID()
    override val ime: String?
        get() = XMParam.getIme()
    override val deviceModel: String//设备型号 ,可选
        get() = ""
    override val carrier: String?// 运营商 ,可选
        get() = null
    override val provider: String?
        get() {
            return null
        }
    /**
     * Chosen on every read, so a change to debugMode takes effect on the next access.
     */
    override val hisposUrl: String?
        get() {
            return if (AdConfigManager.debugMode) ApiUrls.testHisposUrl else ApiUrls.hisposUrl
        }
}
