/*
 * Gson model of two content strings, each empty when its key is missing.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class VipContentConfig {
    @SerializedName("other_content")
    var otherContent: String = ""

    @SerializedName("vip_auto_content")
    var vipAutoContent: String = ""
}
