/*
 * Gson model of two string settings, both defaulting to "2" when absent.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class SplashConfig {
    @SerializedName("splash_position")
    var splashPosition: String = "2"

    @SerializedName("enter_homepage_rules")
    var enterHomepageRules: String = "2"
}
