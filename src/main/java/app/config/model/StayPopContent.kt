/*
 * Gson model for stay page text: two content strings, each paired with an icon string, plus a show
 * flag.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

/**
停留页文案
 */

class StayPopContent {

    @SerializedName("is_show")
    var isShow: String = ""

    @SerializedName("content_one")
    var contentOne: String = ""

    @SerializedName("icon_one")
    var iconOne: String = ""

    @SerializedName("content_two")
    var contentTwo: String = ""

    @SerializedName("icon_two")
    var iconTwo: String = ""
}
