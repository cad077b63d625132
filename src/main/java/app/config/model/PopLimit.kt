/*
 * Gson model for pop limits, with both counts kept as strings.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class PopLimit {

    @SerializedName("interval_times")
    var intervalTimes: String = ""

    @SerializedName("everyday_times")
    var everydayTimes: String = ""

}
