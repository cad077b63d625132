/*
 * Gson model holding the adv_pop and self_adv_boot strings, each defaulting to empty.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class AdBootConfig {
    @SerializedName("adv_pop")
    var advPop: String = ""

    @SerializedName("self_adv_boot")
    var selfAdvBoot: String = ""
}
