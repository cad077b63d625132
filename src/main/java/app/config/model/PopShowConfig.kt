/*
 * Gson model whose is_show flag starts at "1".
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class PopShowConfig {
    @SerializedName("is_show")
    var isShow = "1"
}
