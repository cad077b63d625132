/*
 * Gson model for a single string switch, empty when the key is absent.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class AppAuditConfig {

    //开关 是否展示“应用审核处理”入口
    @SerializedName("onoff")
    val onoff: String = ""
}
