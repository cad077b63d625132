/*
 * Gson model of try settings; title is declared nullable, while try_hours is a non-null string.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class TryTimeConfig {
    @SerializedName("title")
    var title: String? = ""

    @SerializedName("try_hours")
    var tryHours: String = ""
}
