/*
 * Declares the common polling POST call for an annotation-driven HTTP layer, along with the helper
 * object that supplies its defaults. Default arguments take the config URL and an encoded
 * ClientSettings snapshot from PollingParams. The reply is parsed as PollingRequest, an
 * ApiResponse over PollingResponse.
 */
package app.config.model

import android.text.TextUtils
import android.util.ArrayMap
import app.api.ApiResponse
import app.common.client.ClientSettings
import app.common.client.SystemInfo
import app.config.UrlConfig
import app.config.runtime.getEnvironment
import app.net.http.ServiceLocator as DataX
import app.net.http.HttpCall
import app.net.http.Marker
import com.commonx.dataminer.annotation.HOSTURL
import com.commonx.dataminer.annotation.POST
import com.commonx.dataminer.annotation.Param
import com.google.gson.Gson
import com.velnofen.sdk.network.ReCodeUtils
import com.xm.xmcommon.XMParam

/**
 * 公共配置轮询接口定义
 */
interface PollingApi : Marker {
    companion object {
        /**
         * Lets the default arguments below reach PollingParams functions through the companion.
         */
        val DEFAULTS = PollingParams
        
        // 轮询接口域名配置
        const val TEST_HOST = "http://test-polling.example"
        const val PROD_HOST = "https://polling.example"
    }

    /**
     * 公共配置轮询接口
     * @param cpUrl 配置地址
     * @param cpData 编码后的本地配置数据
     */
    @POST(dataType = PollingRequest::class, uri = "/?service=App.SubControl.CommonPolling")
    @HOSTURL(domain = "polling")
    fun requestCommonPolling(
        @Param("cpUrl") cpUrl: String? = DEFAULTS.getPollingUrl(),
        @Param("cpData") cpData: String? = DEFAULTS.encodeSettings(),
        callback: HttpCall.Callback?,
    ): HttpCall

    /**
     * This concrete subclass fixes the generic argument, so it can be given as a plain class
     * literal in dataType.
     */
    class PollingRequest : ApiResponse<PollingResponse>()

    /**
     * 请求参数构建器, 承载默认参数及其构建逻辑
     */
    object PollingParams {
        // 轮询接口域名配置
        const val TEST_HOST = "http://test-polling.example"
        const val PROD_HOST = "https://polling.example"

        /**
         * Thirteen module names are joined by "|" into a single string.
         */
        fun getModuleList() = "app_audit|skin_manage|android_software_update|menu_manage|vip_pop|new_free_pop" +
                "|new_try_time|new_adv_boot|home_page|lock_pop|keyboard_ad|stay_pop|user_set"

        /**
         * 本地配置内容处理
         */
        fun encodeSettings(): String {
            val gson = Gson()
            // The settings snapshot is serialized to JSON and then passed to ReCodeUtils.encode
            // with 0. That result becomes the cpData value.
            val json = gson.toJson(ClientSettings.snapshot())
            val mi = ReCodeUtils.encode(json, 0)
            return mi
        }

        /**
         * 构建接口基础参数
         */
        fun buildCommonParams(): ArrayMap<String, String> {
            val params = ArrayMap<String, String>()
            try {
                val commonParams = XMParam.getAppCommonParamMap()
                val secondCommonParams = XMParam.getSecondAppCommonParamMap()
                params["oslevel"] = SystemInfo.osLevel().toString()
                params["brandosname"] = SystemInfo.brandOsName()
                params["brandosversion"] = SystemInfo.brandOsVersion()
                params["target_version"] =
                    DataX.getApplicationContext().applicationInfo.targetSdkVersion.toString()
                // The common maps are added after the device fields, so any matching key from them
                // overwrites those values.
                params.putAll(commonParams)
                params.putAll(secondCommonParams)
                // When srcqid is null or empty, both srcqid and srcplat are sent as the literal
                // text "null".
                if (XMParam.getSrcqid() == null || TextUtils.isEmpty(XMParam.getSrcqid())) {
                    params["srcqid"] = "null"
                    params["srcplat"] = "null"
                }
            } catch (e: Exception) {
                // An exception stops filling midway. The map is still returned with whatever was
                // put before it.
                e.printStackTrace()
            }
            return params
        }

        /**
         * 获取配置地址
         */
        fun getPollingUrl(): String {
            // The base URL depends on the current environment; only the path is fixed.
            return UrlConfig.PrivacyUrls.getBaseUrl(getEnvironment()) + "/app-control/polling.config"
        }
    }
}
