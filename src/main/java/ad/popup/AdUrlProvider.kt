/*
 * Supplies the endpoint URLs asked for by the SDK's UrlProvider interface, choosing a test or live
 * host from isTestEnvironment each time a getter runs. Because the flag is a public var and the
 * class is open, changing the flag or overriding a getter alters later results without a new SDK
 * setup. Test URLs use plain http and live ones use https.
 */
package ad.popup

import app.sdk.link.config.UrlProvider
import android.content.Context

/**
 * URL提供者。
 * 实现SDK的 UrlProvider 接口，支持线上/测试环境切换。
 *
 * @param isTestEnvironment 是否使用测试环境地址
 */
open class AdUrlProvider(var isTestEnvironment: Boolean = false) : UrlProvider {

    /**
     * Returns an empty string in both environments, as do getDspRequestUrl, getHbaseLinkUrl and
     * getNewLocationUrl.
     */
    override fun getAppListUrl(context: Context?): String {
        return ""
    }

    /**
     * The Context argument is not read; only the isTestEnvironment flag selects the branch.
     */
    override fun getCloudCtrlUrl(context: Context?): String {
        return if (isTestEnvironment) {
            // 测试环境
            "http://test-ctrl.adservice.example/advertisement-cloud-api/data/adv.data"
        } else {
            // 线上环境
            "https://ctrl.adservice.example/advertisement-cloud-api/data/adv.data"
        }
    }

    override fun getDspRequestUrl(context: Context?): String {
        return ""
    }

    override fun getExtInfoUrl(context: Context?): String {
        return if (isTestEnvironment) {
            // 测试环境
            "http://test-pre.adservice.example/app-fix/adv/advFix.data"
        } else {
            // 线上环境
            "https://pre.adservice.example/app-fix/adv/advFix.data"
        }
    }

    override fun getHistoryLocationInfoUrl(context: Context?): String {
        return if (isTestEnvironment) {
            // 测试环境（使用历史定位URL）
            "http://test-position.adservice.example/zt_userinfo/query/getUserSphereOfActivity"
        } else {
            // 线上环境
            "https://position.adservice.example/zt_userinfo/query/getUserSphereOfActivity"
        }
    }

    override fun getHbaseLinkUrl(context: Context?): String {
        return ""
    }

    /**
     * Shares the pre host and the /app-fix/adv/ path with getExtInfoUrl and differs only in the
     * final file name.
     */
    override fun getLocationInfoUrl(context: Context?): String {
        return if (isTestEnvironment) {
            // 测试环境
            "http://test-pre.adservice.example/app-fix/adv/areaCode.data"
        } else {
            // 线上环境
            "https://pre.adservice.example/app-fix/adv/areaCode.data"
        }
    }

    override fun getNewLocationUrl(context: Context?): String {
        return ""
    }

    /**
     * Uses the same report host as getSdkCommonReportUrl; only the last path segment differs,
     * sdkbatch here and sdkreport there.
     */
    override fun getSdkActivityUrl(context: Context?): String {
        return if (isTestEnvironment) {
            // 测试环境
            "http://test-report.adservice.example/apppubliclogs/sdkbatch"
        } else {
            // 线上环境
            "https://report.adservice.example/apppubliclogs/sdkbatch"
        }
    }

    override fun getSdkCommonReportUrl(context: Context?): String {
        return if (isTestEnvironment) {
            // 测试环境
            "http://test-report.adservice.example/apppubliclogs/sdkreport"
        } else {
            // 线上环境
            "https://report.adservice.example/apppubliclogs/sdkreport"
        }
    }

    /**
     * Declared as String? unlike the other getters, though both branches return a URL; its host is
     * under reportsvc rather than adservice.
     */
    override fun getSdkServerTimeUrl(context: Context?): String? {
        return if (isTestEnvironment) {
            // 测试环境
            "http://test-time.reportsvc.example/apppubliclogs/sdkgettime"
        } else {
            // 线上环境
            "https://time.reportsvc.example/apppubliclogs/sdkgettime"
        }
    }

    override fun getVtaInfoUrl(context: Context?): String {
        return if (isTestEnvironment) {
            // 测试环境
            "http://test-userdata.adservice.example/querydata/query/getUserData"
        } else {
            // 线上环境
            "https://userdata.adservice.example/querydata/query/getUserData"
        }
    }
}
