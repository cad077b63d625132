/*
 * Holds one ad config entry as read by Gson; every field stays a raw string that defaults to
 * empty.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class AdConfig {

    //开关
    @SerializedName("onoff")
    var onoff: String = ""

    @SerializedName("cpm")
    var cpm: String = ""

    //    用户类型设置
    @SerializedName("user_set")
    var userSet: String = ""

    @SerializedName("open_interval")
    var openInterval: String = ""
}
