/*
 * Gson model of the polling reply: config items, the pull interval text, and a server time that
 * stays -1 when absent.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class PollingResponse {
    @SerializedName("items")
    var items: AppConfig? = null

    /**
     * 轮询间隔
     */
    @SerializedName("pull_interval")
    val pullInterval: String = ""

    /**
     * 后台返回的系统时间
     */
    @SerializedName("server_time")
    val serverTime: Long = -1L

}
