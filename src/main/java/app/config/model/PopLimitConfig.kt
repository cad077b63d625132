/*
 * Gson model of popup limits; counts and intervals arrive as strings and must be parsed by
 * callers.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class PopLimitConfig {
    @SerializedName("title")
    var title: String? = ""
    @SerializedName("total_times")
    var totalTimes = ""
    @SerializedName("open_interval")
    var openInterval = ""
    @SerializedName("launch_times")
    var launchTimes = ""
    @SerializedName("max_show_times")
    var maxShowTimes = ""

}
