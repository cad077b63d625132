/*
 * Gson model of a single is_show flag that defaults to "2".
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class ShowConfig {
    @SerializedName("is_show")
    var isShow: String = "2"
}
