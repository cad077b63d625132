/*
 * Gson model with is_show, show_type, payment and title fields. show_type and payment default to
 * "1".
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class PopConfig {
    @SerializedName("is_show")
    var isShow: String? = ""

    @SerializedName("show_type")
    var showType: String = "1"

    @SerializedName("payment")
    var payment: String = "1"

    @SerializedName("title")
    var title: String? = ""
}
