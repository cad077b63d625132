/*
 * Gson model of per-user popup settings; every value is a string, and only the title is declared
 * nullable.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class UserPopConfig {
    @SerializedName("title")
    var title: String? = ""
    @SerializedName("user_set")
    var userSet = ""
    @SerializedName("open_interval")
    var openInterval = ""
    @SerializedName("launch_times")
    var launchTimes = ""
    @SerializedName("old_days")
    var oldDays = ""
    @SerializedName("user_set_times")
    var userSetTimes = ""
}
