/*
 * Gson model for lottery settings; welfare_switch starts at "2".
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class LotteryConfig {
    @SerializedName("welfare_switch")
    var welfareSwitch = "2"

    @SerializedName("lottery_rules")
    var lotteryRules = ""
}
