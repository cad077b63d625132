/*
 * Gson model for keyboard ad settings; all three values are strings defaulting to empty.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

/**
 * 键盘广告配置
 */
class KeyboardAdConfig {

    @SerializedName("switch_time")
    var switchTime: String = ""

    @SerializedName("vip_url")
    var vipUrl: String = ""

    @SerializedName("free_url")
    var freeUrl: String = ""

}
