/*
 * Gson model for popup timing; pop_time starts at "2".
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class PopTimeConfig {
    @SerializedName("pop_time")
    var popTime = "2"
}
