/*
 * Gson model carrying one switch_time string, empty when the key is missing.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class LockPopConfig {

    @SerializedName("switch_time")
    var switchTime: String = ""
}
