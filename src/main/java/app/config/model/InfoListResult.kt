/*
 * Generic Gson wrapper holding a list of T plus a switch string.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class InfoListResult<T> {
    @SerializedName("info")
    var infoList: ArrayList<T>? = null

    @SerializedName("sw")
    var switchValue: String? = ""
}
